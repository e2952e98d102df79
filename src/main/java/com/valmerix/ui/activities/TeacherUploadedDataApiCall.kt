package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

class TeacherUploadedDataApiCall(private val activity: NewCompProfileActivity) {
    fun run() {
        val builder = CommonParams.Builder()
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put(activity.userCacheManager.token, "token")
        // The profile being viewed is identified by activity.userId under the key "userId".
        builder.put(activity.userId, "userId")
        val params = CommonParams(builder)
        activity.commonViewModel().teacherUploadedDataFetch(params.map)
    }
}
