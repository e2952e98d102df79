/*
 * Gives a fresh wrapper on each call. token is reread from the user_cache preferences each time,
 * so a new login shows up at once.
 */
package com.valmerix.util

import android.content.Context

/** The logged-in user's token, as the login stores it; null when nobody is logged in. */
class UserCacheManager private constructor(private val context: Context) {
    val token: String? get() = context.getSharedPreferences("user_cache", 0).getString("token", null)

    companion object {
        fun getInstance(context: Context) = UserCacheManager(context)
    }
}
