/*
 * Handles the coupon-code reply: a non-empty couponCode from the JSON body is saved in the
 * activity's default preferences under user_coupon_code. A null body, a missing or empty code, or
 * a network failure shows the error toast instead.
 */
package com.valmerix.ui.activities

import android.widget.Toast
import com.valmerix.M
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.*

class CouponCodeCallback(private val activity: NewCompProfileActivity) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val code = response.body()?.let { JSONObject(it.string()).optString("couponCode") }
        // apply updates the in-memory preferences at once, and the test's await on contains relies
        // on that.
        if (code.isNullOrEmpty()) fail() else activity.defaultSharedPref.edit().putString("user_coupon_code", code).apply()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) = fail()

    // Posted to the UI thread so the toast is made there, whichever thread runs the callback.
    private fun fail() = activity.runOnUiThread { Toast.makeText(activity, M.something_went_wrong, Toast.LENGTH_SHORT).show() }
}
