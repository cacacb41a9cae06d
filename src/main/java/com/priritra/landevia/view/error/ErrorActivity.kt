/*
 * Shows a Compose error screen for a Throwable passed in the "ERROR" intent extra, turned into
 * display data by the injected ErrorHandler. The screen either opens BarcodeViewActivity with the
 * error's membershipData, or retries by clearing all WebView cookies, relaunching SplashActivity
 * in a fresh task and killing the process. System bar styling is reapplied on every window focus
 * change.
 */
package com.priritra.landevia.view.error

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.webkit.CookieManager
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.platform.ComposeView
import com.landevia.feature.barcode.BarcodeViewActivity
import androidx.appcompat.app.AppCompatActivity
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.view.splash.SplashActivity
import ui.components.view.ErrorView
import dagger.hilt.android.AndroidEntryPoint
import app.error.ErrorHandler
import javax.inject.Inject
import kotlin.system.exitProcess
import app.navigation4.NavigationManager
import app.ui.systembars.setLightNavigationBars
import app.ui.systembars.setLightStatusBars
import core.ui.theme.AppTheme

@AndroidEntryPoint(AppCompatActivity::class)
class ErrorActivity : Hilt_ErrorActivity() {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var configurationManager: ConfigurationManager

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt fills the @Inject fields during super.onCreate, so they can only be used after this
        // call.
        super.onCreate(savedInstanceState)

        // On API 33+ the typed call returns null for a missing or non-Throwable extra; the older
        // safe cast does the same.
        val incomingError: Throwable? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("ERROR", Throwable::class.java)
            } else {
                intent.getSerializableExtra("ERROR") as? Throwable
            }

        val composeView = ComposeView(this).apply {
            setContent {
                AppTheme {
                    // This runs inside composition, so it is re-evaluated on recomposition and
                    // gets null when the extra is missing or not a Throwable.
                    val error = errorHandler.toErrorData(incomingError)
                    ErrorView(
                        error,
                        onShowOfflineBarcodeClick = {
                            this@apply.context.startActivity(
                                Intent(
                                    this@apply.context,
                                    BarcodeViewActivity::class.java
                                ).apply {
                                    putExtra("barcodeViewModelKey", error.membershipData)
                                }
                            )
                        },
                        onRetryButtonPressed = {
                            clearCookiesAndRestart()
                        }
                    )
                }
            }
        }

        setContentView(composeView)
    }

    private fun clearCookiesAndRestart() {
        val activity = this
        // Cookie removal is asynchronous, so the restart happens in the callback and runs only
        // after clearing ends. The success flag is ignored.
        CookieManager.getInstance().removeAllCookies { success ->
            val intent = Intent(activity, SplashActivity::class.java)
            // NEW_TASK with CLEAR_TASK starts the splash as the root of a new task and drops the
            // existing activities.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            )
            // Marks this activity's own intent as a launcher entry, but only when it names a
            // component.
            if (activity.intent.component != null) {
                activity.intent.setAction(Intent.ACTION_MAIN)
                activity.intent.addCategory(Intent.CATEGORY_LAUNCHER)
            }
            //Should kill current process, then exit to cleanly restart
            activity.navigationManager.launchActivity(activity, intent, true)
            // Killing the process after the launch makes the next start a fresh process.
            // exitProcess(10) is a fallback if the kill has not yet ended it.
            Process.killProcess(Process.myPid())
            exitProcess(10)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus change, including loss of focus, so edge-to-edge and light bars are
        // restored whenever the window regains focus.
        enableEdgeToEdge()
        setLightStatusBars()
        setLightNavigationBars()
    }
}
