package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

class FollowUnfollowApiCall(private val activity: NewCompProfileActivity) {
    fun run() {
        val builder = CommonParams.Builder()
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put(activity.userCacheManager.token, "token")
        // activity.userId goes under the key "PeopleUserId"; each call here uses its own spelling
        // of the user key.
        builder.put(activity.userId, "PeopleUserId")
        val params = CommonParams(builder)
        activity.commonViewModel().followUnfollowFetch(params.map)
    }
}
