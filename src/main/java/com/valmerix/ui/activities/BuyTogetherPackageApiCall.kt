package com.valmerix.ui.activities

import android.os.Bundle
import com.valmerix.retrofit2.CommonParams

class BuyTogetherPackageApiCall(private val activity: MyPurchasesActivityK) {

    fun run() {
        val builder = CommonParams.Builder()
        builder.put("YOUR_API_KEY", "apiKey")
        // The cache manager is read with a safe call, so a missing manager sends a null token
        // rather than throwing.
        builder.put(activity.userCacheManager?.token, "token")
        builder.put(activity.catId, "catId")
        val params = CommonParams(builder)
        // The session token and API key are kept out of the analytics event
        val loggedParams = HashMap(params.map).apply {
            remove("token")
            remove("apiKey")
        }
        val bundle = Bundle().apply {
            putString("apiName", "apiCallForBuyTogetherPackageNew")
            putString("params", loggedParams.toString())
        }
        activity.firebaseAnalytics.logEvent("MyPurchaseActivityK", bundle)
        activity.profileViewModel.buyTogetherPackageFetch(params.map)
    }
}
