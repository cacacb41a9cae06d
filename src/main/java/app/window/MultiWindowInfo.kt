/*
 * Holds whether the window is in multi-window mode. The secondary constructor can also keep the
 * Configuration that came with the change.
 */
package app.window

import android.content.res.Configuration

class MultiWindowInfo(val isInMultiWindowMode: Boolean) {
    private var configuration: Configuration? = null

    constructor(
        isInMultiWindowMode: Boolean,
        newConfig: Configuration
    ) : this(isInMultiWindowMode) {
        this.configuration = newConfig
    }
}
