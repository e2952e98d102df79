package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

class UserInfoApiCall(private val activity: NewCompProfileActivity) {

    fun run() {
        val builder = CommonParams.Builder()
        builder.put("YOUR_API_KEY", "apiKey")
        // The key is lowercase "userid" here. sourceUrl below is forwarded from the activity
        // without change.
        builder.put(activity.userId, "userid")
        builder.put(activity.userCacheManager.token, "token")
        builder.put(activity.sourceUrl, "sourceUrl")
        val params = CommonParams(builder)

        activity.commonViewModel().userInfoFetch(params.map)
    }
}
