package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.UserCacheManager

class CreatedCoursesApiCall(private val activity: NewCompProfileActivity) {

    fun run() {
        val builder = CommonParams.Builder()
        builder.put(activity.userId, "UserId")
        // Unlike the sibling calls, the token comes from the UserCacheManager instance looked up
        // with the activity as context, not from the activity's own field.
        builder.put(UserCacheManager.getInstance(activity).token, "token")
        builder.put("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        activity.commonViewModel().createdCoursesFetch(params.map)
    }
}
