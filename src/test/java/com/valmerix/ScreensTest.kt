/*
 * Robolectric tests that start the screens, tap their buttons and check what each request sent,
 * using the fields ApiServer echoes back. ApiServer answers each api with the posted form under
 * fields, so sent reads back exactly what was posted. login before each screen sets the token the
 * requests carry, and null leaves it absent. Analytics events and toasts are read from
 * Robolectric's log and toast shadows.
 */
package com.valmerix

import android.content.Intent
import android.view.ViewGroup
import com.valmerix.ui.activities.*
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * The default token tok is what the key checks expect, and categoryId 3 makes categoryCourses
     * run.
     */
    private fun profile(token: String? = "tok"): NewCompProfileActivity {
        login(token)
        val intent = Intent().putExtra("userId", "7").putExtra("sourceUrl", "src").putExtra("categoryId", 3)
        return buildActivity(NewCompProfileActivity::class.java, intent).setup().get()
    }

    // Buttons: 0 Compare, 1 Invite friend, 2 Follow, 3 Block.
    private fun NewCompProfileActivity.tap(button: Int) =
        (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(button).performClick()

    /**
     * Waits for the api's answer, then casts it. A failure stored as a Throwable makes the cast
     * throw and fails the test.
     */
    private fun ApiViewModel.sent(api: String): JSONObject {
        await { answers[api] != null }
        return (answers[api] as JSONObject).getJSONObject("fields")
    }

    @Test fun profileStartFollowAndBlockSendTheirKeys() {
        val activity = profile()
        activity.tap(2)
        activity.tap(3)
        val viewModel = activity.commonViewModel()
        for ((api, key) in mapOf("userInfo" to "userid", "commonCounts" to "UserId", "createdCourses" to "UserId",
                "teacherUploadedData" to "userId", "followUnfollow" to "PeopleUserId", "blockUser" to "RecieverId")) {
            // Each api names the user id field differently, for example userid for userInfo and
            // RecieverId for blockUser. All of them must carry 7, the token and the api key.
            assertEquals(listOf("7", "tok", "YOUR_API_KEY"), listOf(key, "token", "apiKey").map(viewModel.sent(api)::getString))
        }
        assertEquals("src", viewModel.sent("userInfo").getString("sourceUrl"))
        // categoryId 3 from the intent is sent as the text 3 under CategoryIds.
        assertEquals("3", viewModel.sent("categoryCourses").getString("CategoryIds"))
    }

    @Test fun compareTapOnlyLogsItsEvent() {
        profile().tap(0)
        // Compare sends no request. The trailing null is the params Bundle, which the stub's
        // logEvent prints as null.
        assertEquals(listOf("OtherProfile_Comparison_click null"), events())
    }

    @Test fun inviteFetchesTheCodeThenSharesIt() {
        // With no token, ApiServer answers without couponCode, so the first tap must toast the
        // error and save nothing.
        val activity = profile(null)
        val prefs = activity.defaultSharedPref
        activity.tap(1)
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(M.something_went_wrong, ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.contains("user_coupon_code"))
        login("tok")
        activity.tap(1)
        await { prefs.contains("user_coupon_code") }
        // The fetching tap starts no share; only the third tap, once the code is saved, opens the
        // chooser.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(List(2) { "Otherprofile_invite_friend_click null" }, events())
        activity.tap(1)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // ApiServer's code is REF plus the token, so here the text must end with &referrer=REFtok.
        assertTrue(text.endsWith("&referrer=" + prefs.getString("user_coupon_code", "")))
    }

    @Test fun purchasesLogsParamsWithoutSecretsAndSendsThemAll() {
        // Runs once with a token and once without. Without one, the token field is absent and
        // optString gives null, matching the expected list.
        for (token in listOf("tok", null)) {
            login(token)
            val sent = buildActivity(MyPurchasesActivityK::class.java, Intent().putExtra("catId", 5)).setup().get().profileViewModel.sent("buyTogetherPackage")
            assertEquals(listOf("5", "YOUR_API_KEY", token), listOf("catId", "apiKey", "token").map { sent.optString(it, null) })
        }
        // Both runs log params holding only catId, without token or apiKey, although both are
        // sent.
        assertEquals(List(2) { "MyPurchaseActivityK Bundle[{params={catId=5}, apiName=apiCallForBuyTogetherPackageNew}]" }, events())
    }
}
