package app.appbar

import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout

/**
 * Gives access to an app bar layout and its toolbar.
 */
interface ToolbarHost {
    fun getAppBarLayout(): AppBarLayout
    /**
     * Expected to be the toolbar inside the layout returned by getAppBarLayout.
     */
    fun getToolbar(): Toolbar
}
