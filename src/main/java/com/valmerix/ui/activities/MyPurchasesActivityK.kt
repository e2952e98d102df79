/*
 * Purchases screen whose start sends one buyTogetherPackage request through
 * BuyTogetherPackageApiCall. Its public lazy helpers, catId and profileViewModel are what the
 * tests read.
 */
package com.valmerix.ui.activities

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.util.UserCacheManager

class MyPurchasesActivityK : Activity() {
    val userCacheManager: UserCacheManager? by lazy { UserCacheManager.getInstance(this) }
    val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }
    /**
     * Read from the intent on each access; a missing extra gives 0.
     */
    val catId get() = intent.getIntExtra("catId", 0)
    /**
     * Created with the activity, so each screen instance has its own answers map.
     */
    val profileViewModel = ProfileViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BuyTogetherPackageApiCall(this).run()
    }
}
