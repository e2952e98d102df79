/*
 * Builds a parameter map from the session token, the API key and the viewed profile's user id,
 * then passes it to the activity's common view model to block that user.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

class BlockUserApiCall(private val activity: NewCompProfileActivity) {
    fun run() {
        val builder = CommonParams.Builder()
        builder.put(activity.userCacheManager.token, "token")
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put(activity.userId, "RecieverId")
        val params = CommonParams(builder)
        activity.commonViewModel().blockUserFetch(params.map)
    }
}
