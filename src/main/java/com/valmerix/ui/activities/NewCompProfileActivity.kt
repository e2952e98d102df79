/*
 * Profile screen: onCreate builds a vertical column of four buttons, then starts the profile's
 * requests, each call taking the activity. Their results land in the one CommonViewModel, keyed by
 * api name, which commonViewModel() exposes. userId and sourceUrl are reread from the intent on
 * each access. The lazy userCacheManager and defaultSharedPref are built on first use, after the
 * activity has its context.
 */
package com.valmerix.ui.activities

import android.app.Activity
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View.OnClickListener
import android.widget.*
import com.valmerix.util.UserCacheManager

class NewCompProfileActivity : Activity() {
    val userCacheManager by lazy { UserCacheManager.getInstance(this) }
    val defaultSharedPref by lazy { PreferenceManager.getDefaultSharedPreferences(this) }
    val userId: String? get() = intent.getStringExtra("userId")
    val sourceUrl: String? get() = intent.getStringExtra("sourceUrl")
    private val viewModel = CommonViewModel()
    fun commonViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // mapOf keeps insertion order, so the buttons sit at child indexes 0 Compare, 1 Invite
        // friend, 2 Follow and 3 Block, which ScreensTest's tap relies on.
        mapOf(
            "Compare" to ProfileActionClickListener(this, ProfileActionClickListener.COMPARISON),
            "Invite friend" to ProfileActionClickListener(this, 1),
            "Follow" to OnClickListener { FollowUnfollowApiCall(this).run() },
            "Block" to OnClickListener { BlockUserApiCall(this).run() },
        ).forEach { (label, listener) -> layout.addView(Button(this).apply { text = label; setOnClickListener(listener) }) }
        setContentView(layout)
        UserInfoApiCall(this).run()
        CommonCountsApiCall(this).run()
        CreatedCoursesApiCall(this).run()
        TeacherUploadedDataApiCall(this).run()
        // categoryCourses is requested only with a categoryId extra, so five answers arrive at
        // start with it and four without it.
        if (intent.hasExtra("categoryId")) CategoryCoursesApiCall(this, intent.getIntExtra("categoryId", 0)).run()
    }
}
