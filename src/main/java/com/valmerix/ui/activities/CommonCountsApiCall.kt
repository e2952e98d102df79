package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

class CommonCountsApiCall(private val activity: NewCompProfileActivity) {

    fun run() {
        val builder = CommonParams.Builder()
        // activity.userId goes under "UserId", capitalised, unlike the "userid" key in
        // UserInfoApiCall.
        builder.put(activity.userId, "UserId")
        builder.put(activity.userCacheManager.token, "token")
        builder.put("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        activity.commonViewModel().commonCountsFetch(params.map)
    }
}
