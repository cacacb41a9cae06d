/*
 * Hosts the cookie consent screens inside one container, using a single-back-stack fragment
 * controller built in onCreate. It first shows the download fragment, passing it the restart flag
 * from the launching intent (false when the extra is absent). The fragments reach the controller
 * by casting requireActivity() to this class, so it must exist before any of them calls it. System
 * back does nothing here; the screen closes only when a fragment calls finish, which plays the pop
 * animations.
 */
package com.priritra.landevia.view.usecases.cookieconsent

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import app.backstack.BackStackMode
import com.priritra.landevia.R
import app.mvp.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import presentation.cookieconsent.CookieConsentPresenter
import javax.inject.Inject
import app.navigation3.FragmentController
import app.navigation4.NavigationManager
import app.ui.systembars.setLightStatusBars

@AndroidEntryPoint(BaseActivity::class)
class CookieConsentActivity : Hilt_CookieConsentActivity<CookieConsentView, CookieConsentPresenter>() {
    companion object

    @Inject
    lateinit var router: NavigationManager

    /**
     * Assigned in onCreate and used by every fragment in this flow to push or pop screens.
     */
    lateinit var fragmentController: FragmentController

    override fun finish() {
        super.finish()
        // Called after super.finish so the pop animations replace the default exit transition.
        overridePendingTransition(R.anim.popenter, R.anim.popexit)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // no op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_cookie_consent)

        fragmentController = FragmentController.Builder(savedInstanceState, supportFragmentManager)
            .setContainerId(R.id.clCookieConsentBaseContainer)
            .setBackStackStrategy(BackStackMode.SINGLE_BACK_STACK)
            .build()

        val fragment = CookieConsentDownloadFragment()
        fragment.appRestartRequired = intent.getBooleanExtra("com.priritra.landevia.CookieConsentActivity.AppRestartRequired", false)
        fragmentController.showFragment(fragment)
        setLightStatusBars()

        // Below API 35 the status bar color comes from the platform drawable, cast to
        // ColorDrawable to read its color; from API 35 edge-to-edge drawing makes this setter have
        // no effect.
        if (Build.VERSION.SDK_INT < 35) {
            window.statusBarColor = ContextCompat.getDrawable(this, android.R.drawable.screen_background_dark_transparent)
                .let { it as ColorDrawable }
                .color
        }
    }
}
