/*
 * Handles profile action clicks by type: COMPARISON only logs an analytics event, and every other
 * type runs the invite-friend flow. That flow reads a coupon code from the activity's default
 * shared preferences. When no code is stored, it requests one from the server and hands the
 * response to CouponCodeCallback. When a code is stored, it opens a share chooser with a text
 * message that ends in that code.
 */
package com.valmerix.ui.activities

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.valmerix.M
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.google.firebase.analytics.FirebaseAnalytics

class ProfileActionClickListener(
    private val activity: NewCompProfileActivity,
    private val type: Int): View.OnClickListener
{
    companion object{
        const val COMPARISON = 0
    }

    override fun onClick(view: View?) {
        // Any type other than 0 falls to the invite flow, so both 1 and -1 lead to sharing.
        when(type){
            COMPARISON -> performCompareClick()
            else -> performInviteFriendClick()
        }
    }

    private fun performInviteFriendClick(){
        val analytics = FirebaseAnalytics.getInstance(activity)
        analytics.logEvent("Otherprofile_invite_friend_click", null)

        // An absent key and an empty stored value both count as missing, because the default
        // passed in is the empty string.
        if( TextUtils.isEmpty(activity.defaultSharedPref.getString("user_coupon_code", "")) ) {
            // No coupon code stored yet: request it from the server
            val builder = CommonParams.Builder()
            builder.put(activity.userCacheManager.token, "token")
            builder.put("YOUR_API_KEY", "apiKey")
            val params = CommonParams(builder)
            val call = RestClient.getInstance().getUserSpecificCouponCode( params.map)
            // The request runs asynchronously, and this click ends without sharing; the response
            // is handled by CouponCodeCallback.
            call.enqueue(CouponCodeCallback(activity))

        }else if (!TextUtils.isEmpty(activity.defaultSharedPref.getString("user_coupon_code", ""))) {

            // The stored code is appended as the referrer value at the end of the store link in
            // the message.
            val data = "Hey, I am using the Learnova app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.learnova.app&referrer=" + activity.defaultSharedPref.getString("user_coupon_code", "")
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, data)
            // Wrapping the intent in a chooser lets the user pick the receiving app each time.
            activity.startActivity(Intent.createChooser(intent, "Share using"))
        } else {
            Toast.makeText(activity, M.something_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    private fun performCompareClick(){
        val analytics = FirebaseAnalytics.getInstance(activity)
        analytics.logEvent("OtherProfile_Comparison_click", null)
    }
}
