// Stand-in for Firebase Analytics (not served here): events go to android.util.Log, tag "FirebaseAnalytics".
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    /**
     * Only writes to Log, whereas real Firebase Analytics records the event for upload.
     */
    fun logEvent(name: String, params: Bundle?) { Log.i("FirebaseAnalytics", "$name $params") }

    companion object {
        fun getInstance(context: Context) = FirebaseAnalytics()
    }
}
