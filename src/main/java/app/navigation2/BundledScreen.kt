package app.navigation2

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation4.Route

/**
 * A [Route] that creates a new fragment on each access, with [bundle] as its arguments.
 */
class BundledScreen(private val createNew: () -> Fragment) : Route {
    /**
     * Each read builds a new fragment, given this screen's single bundle as arguments.
     */
    override val fragment: Fragment
        get() = createNew().apply { arguments = bundle }

    override val bundle = Bundle()
}
