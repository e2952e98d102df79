// Stand-in for the app's API server: answers each form POST with JSON made from its fields, and prints both.
package com.valmerix.server

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Listens on loopback, returning the bound port (0 picks any free one); coupon requests get back
 * the token prefixed with REF.
 */
object ApiServer {
    fun start(port: Int): Int = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).run {
        createContext("/") { exchange ->
            val api = exchange.requestURI.path.trim('/')
            val fields = JSONObject()
            for (pair in exchange.requestBody.reader().readText().split('&').filter { it.isNotEmpty() }) {
                val (key, value) = pair.split('=', limit = 2).map { URLDecoder.decode(it, "UTF-8") }
                fields.put(key, value)
            }
            val answer = if (api != "getUserSpecificCouponCode") JSONObject().put("api", api).put("fields", fields)
                else JSONObject().put("couponCode", fields.opt("token")?.let { "REF$it" })
            println("API $api $fields -> $answer")
            val bytes = answer.toString().toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
        address.port
    }
}
