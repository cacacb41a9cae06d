package testing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.verify.domain.IDomainVerificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.preference.PreferenceManager
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.priritra.landevia.view.main.MainActivity
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowServiceManager

/**
 * Starts the app as the launcher would: the launcher activity of the manifest, under the real
 * Application, with an optional link as the intent's data (and extras, as a notification adds them). Each activity started on the way is
 * opened in turn, until the app settles.
 */
object AppStart {

    /** The intents of the last launch that went to other apps. */
    val leftTheApp = mutableListOf<Intent>()

    /**
     * A returning user has done the onboarding and chosen a country and language (Germany,
     * German, or another [country]); a first run starts with none of it.
     */
    fun launch(link: String? = null, firstRun: Boolean = false, extras: Bundle? = null, country: String = "de"): Activity {
        TestBackend.start()
        AndroidKeyStoreStandIn.install()
        wakeComposeDispatcher()
        leftTheApp.clear()
        installDomainVerificationService()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Android names the app's default process after its package, where WorkManager runs work;
        // Robolectric leaves the name out.
        context.applicationInfo.processName = context.packageName
        connectToTheInternet(context)
        if (!firstRun) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("PREFS_APPLICATION_ONBOARDING_DONE", true)
                .putString("PREFS_CONFIG_COUNTRY_ISO", country)
                .putString("PREFS_CONFIG_DISPLAY_ISO", country)
                .putString("PREFS_CONFIG_LANGUAGE_ISO", "de")
                .commit()
        }
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        extras?.let { intent.putExtras(it) }
        if (!link.isNullOrBlank()) {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(link)
        }
        return follow(intent)
    }

    /**
     * Opens [intent] as Android would, then each activity of the app started on the way, until the
     * app settles; gives the last one.
     */
    fun follow(intent: Intent): Activity {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        var controller = open(intent)
        val deadline = System.currentTimeMillis() + 60_000
        var quiet = 0
        while (quiet < 30 && System.currentTimeMillis() < deadline) {
            settle(1)
            val next = shadowOf(controller.get()).nextStartedActivity
            if (next != null && next.component?.packageName != context.packageName) {
                println("Left the app: $next")
                leftTheApp += next
            } else if (next != null) {
                println("Started ${next.component?.shortClassName}")
                // As on a device, the activity that started the next one goes to the background,
                // and is destroyed if it finished itself.
                val previous = controller
                controller = open(next)
                previous.pause().stop()
                if (previous.get().isFinishing) previous.destroy()
                quiet = 0
            } else {
                quiet++
            }
        }
        return controller.get()
    }

    /**
     * Compose runs its frames and UI work through one dispatcher per process, which posts its
     * callback once and then waits for it. Robolectric drops the main looper's messages at the end
     * of each test: where the callback was pending then (the previous test's work still arriving),
     * the dispatcher would wait for ever, and no later test of the JVM would see Compose recompose.
     * Posting the callback again lets it run what waits (it does nothing where nothing does).
     */
    private fun wakeComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
        Handler(Looper.getMainLooper()).post(callback as Runnable)
        dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }

    /**
     * Robolectric publishes no domain verification service, which MainActivity asks whether the
     * app handles its links: this one knows of no verified domain, as on a device where the user
     * never allowed any.
     */
    @Suppress("UNCHECKED_CAST")
    private fun installDomainVerificationService() {
        val type = IDomainVerificationManager::class.java
        val service = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null } as IInterface
        ShadowServiceManager.addBinderService("domain_verification", type as Class<IInterface>, service)
    }

    /** The device's network reaches the internet, as Android reports once it has checked it. */
    private fun connectToTheInternet(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): ActivityController<Activity> {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * Runs the main thread for [steps] tenths of a second, giving the background work time too.
     * Compose lays out what changed when a frame is drawn, and Robolectric draws none: each step
     * lays out the Compose content of the windows on screen, as a device's next frame would.
     */
    fun settle(steps: Int) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
        windows().forEach { composeRoots(it).forEach(ViewRootForTest::measureAndLayoutForTest) }
    }

    /** The root views of the windows on screen (activities, dialogs), as the window manager holds them. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
        return (views as List<View>).toList()
    }

    /**
     * Lets the app settle until [condition] holds, for at most about fifteen seconds (of the app's time
     * and of real time): the backend's answers take longer on a busy machine. Gives whether it held.
     */
    fun settleUntil(condition: () -> Boolean): Boolean {
        repeat(150) {
            if (condition()) return true
            settle(1)
            Thread.sleep(80)
        }
        return condition()
    }

    /** Whether the activity shows [text], once the app has had time to show it. */
    fun shows(activity: Activity, text: String) = settleUntil { textsOnScreen(activity).contains(text) }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Taps the Compose element with this test tag (the [index]th of them), and lets the app settle. */
    fun tap(activity: Activity, testTag: String, index: Int = 0) {
        settleUntil { tagged(activity, testTag).size > index }
        val node = tagged(activity, testTag)[index]
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle(10)
    }

    /**
     * Taps, as a finger would, the middle of the Compose element in this window (an activity's or
     * a dialog's decor view) whose text or description matches, and lets the app settle.
     */
    fun touch(window: View, label: (String) -> Boolean) {
        val labelled = {
            composeRoots(window).flatMap { root -> allNodes(root.semanticsOwner.unmergedRootSemanticsNode).map { root.view to it } }
                .firstOrNull { (_, node) -> labels(node).any(label) }
        }
        settleUntil { labelled() != null }
        val (view, node) = labelled()!!
        val center = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, center.x, center.y, 0))
        }
        settle(5)
    }

    /** The screen that the main shell shows. */
    fun current(activity: Activity): Fragment? = (activity as MainActivity).navigationManager.controller.currentFragment

    /**
     * Taps the last shown Compose element whose text or description matches by its click action, or,
     * where the element keeps its click from accessibility (a chip), with a finger; lets the app settle [steps].
     */
    fun click(activity: Activity, steps: Int = 10, label: (String) -> Boolean) {
        val clickable = { nodes(activity).lastOrNull { SemanticsActions.OnClick in it.config && labels(it).any(label) } }
        if (!settleUntil { clickable() != null || nodes(activity, merged = false).any { labels(it).any(label) } }) {
            throw AssertionError("not shown: ${textsOnScreen(activity)}")
        }
        clickable()?.run { config[SemanticsActions.OnClick].action!!.invoke() } ?: touch(activity.window.decorView, label)
        settle(steps)
    }

    /** Taps the last shown element that reads [text]. */
    fun click(activity: Activity, text: String, steps: Int = 10) = click(activity, steps) { it == text }

    /** Types [text] into the shown text field number [field], once the screen shows it. */
    fun type(activity: Activity, field: Int, text: String) {
        val fields = { nodes(activity).filter { SemanticsActions.SetText in it.config } }
        settleUntil { fields().size > field }
        enter(fields()[field], text, false, 2)
    }

    /** Types into the Compose text field with this test tag, or, with [submit], sends its IME action too. */
    fun type(activity: Activity, testTag: String, text: String, submit: Boolean = false) {
        settleUntil { tagged(activity, testTag).isNotEmpty() }
        enter(tagged(activity, testTag).first(), text, submit, 20)
    }

    private fun enter(field: SemanticsNode, text: String, submit: Boolean, steps: Int) {
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle(steps)
        if (submit) field.config[SemanticsActions.OnImeAction].action!!().also { settle(steps) }
    }

    /** Scrolls the screen's list down, where a lazy list composes its later entries. */
    fun scrollDown(activity: Activity, pixels: Float = 5000f) {
        settleUntil { nodes(activity).any { SemanticsActions.ScrollBy in it.config } }
        nodes(activity).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, pixels)
        settle(5)
    }

    /** The semantics nodes (merged, as accessibility sees them) of the Compose views that the activity shows (hidden fragments left out). */
    fun nodes(activity: Activity, merged: Boolean = true): List<SemanticsNode> = shownNodes(activity.window.decorView, merged)

    fun shownNodes(view: View, merged: Boolean): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> allNodes(if (merged) view.semanticsOwner.rootSemanticsNode else view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { shownNodes(view.getChildAt(it), merged) }
        else -> emptyList()
    }

    private fun labels(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The web views in this view. */
    fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity's Compose elements with this test tag. */
    fun tagged(activity: Activity, testTag: String) =
        semanticsNodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsProperties.TestTag) == testTag }

    private fun semanticsNodes(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> allNodes(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { semanticsNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

    /** The texts that the activity's views and its Compose content show, in layout order. */
    fun textsOnScreen(activity: Activity): List<String> =
        mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) texts += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) texts += it.text }
        node.children.forEach { collect(it, texts) }
    }
}
