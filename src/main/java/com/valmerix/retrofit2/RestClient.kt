/*
 * Api declares form-encoded POSTs whose body is the given field map. RestClient builds one
 * Retrofit instance on first use, with the base URL taken from api.url.
 */
package com.valmerix.retrofit2

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.*

interface Api {
    @FormUrlEncoded @POST("getUserSpecificCouponCode")
    fun getUserSpecificCouponCode(@FieldMap map: Map<String, String>): Call<ResponseBody>

    @FormUrlEncoded @POST("{api}")
    fun post(@Path("api") api: String, @FieldMap map: Map<String, String>): Call<ResponseBody>
}

object RestClient {
    /**
     * The property is read only once, at the first getInstance, so setting it later has no effect.
     * No converter is added, so calls answer with a raw ResponseBody.
     */
    private val api by lazy { Retrofit.Builder().baseUrl(System.getProperty("api.url", "http://127.0.0.1:8080/")).build().create(Api::class.java) }
    fun getInstance(): Api = api
}
