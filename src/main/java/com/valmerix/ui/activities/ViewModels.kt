/*
 * Each fetch posts the map to the named api through RestClient and returns at once. The answer
 * arrives later on Retrofit's callback and is stored in answers under that name. Callers learn
 * that a call is done only by polling answers, as the tests' await does. CommonViewModel and
 * ProfileViewModel just bind api names. A second fetch to the same api replaces the earlier
 * answer.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.RestClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.*
import java.util.concurrent.ConcurrentHashMap

/** Keeps each call's answer by api name: the server's JSON, or the failure. */
open class ApiViewModel {
    /**
     * A concurrent map, because callbacks write while the UI or tests read. It holds a JSONObject
     * on success, otherwise a Throwable.
     */
    val answers = ConcurrentHashMap<String, Any>()

    protected fun fetch(api: String, map: Map<String, String>) = RestClient.getInstance().post(api, map).enqueue(object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // Retrofit gives a null body for a non-2xx status. That case is stored as an
            // HttpException carrying the response, so a failed call still leaves an entry.
            answers[api] = response.body()?.let { JSONObject(it.string()) } ?: HttpException(response)
        }
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) { answers[api] = t }
    })
}

class CommonViewModel : ApiViewModel() {
    fun blockUserFetch(map: Map<String, String>) = fetch("blockUser", map)
    fun categoryCoursesFetch(map: Map<String, String>) = fetch("categoryCourses", map)
    fun commonCountsFetch(map: Map<String, String>) = fetch("commonCounts", map)
    fun createdCoursesFetch(map: Map<String, String>) = fetch("createdCourses", map)
    fun followUnfollowFetch(map: Map<String, String>) = fetch("followUnfollow", map)
    fun teacherUploadedDataFetch(map: Map<String, String>) = fetch("teacherUploadedData", map)
    fun userInfoFetch(map: Map<String, String>) = fetch("userInfo", map)
}

class ProfileViewModel : ApiViewModel() {
    fun buyTogetherPackageFetch(map: Map<String, String>) = fetch("buyTogetherPackage", map)
}
