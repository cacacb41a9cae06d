package app.appbar;

import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Gives access to an app bar layout and its toolbar. A Java interface, so that Kotlin callers may
 * read both getToolbar() and toolbar.
 */
public interface ToolbarHost {
    AppBarLayout getAppBarLayout();

    /**
     * Expected to be the toolbar inside the layout returned by getAppBarLayout.
     */
    Toolbar getToolbar();
}
