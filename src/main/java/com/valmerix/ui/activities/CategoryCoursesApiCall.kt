package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

/**
 * Sends the token, the API key and the one category id given at construction.
 */
class CategoryCoursesApiCall(private val activity: NewCompProfileActivity, private val categoryId: Int) {

    fun run() {
        val builder = CommonParams.Builder()
        builder.put(activity.userCacheManager.token, "token")
        builder.put("YOUR_API_KEY", "apiKey")
        // A single category id is sent under the plural key "CategoryIds".
        builder.put(categoryId, "CategoryIds")
        val params = CommonParams(builder)
        activity.commonViewModel().categoryCoursesFetch(params.map)
    }
}
