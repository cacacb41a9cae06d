/*
 * Holds whether picture-in-picture mode is on. The secondary constructor can also keep the
 * Configuration that came with the change.
 */
package app.window

import android.content.res.Configuration

class PictureInPictureInfo(val isInPictureInPictureMode: Boolean) {
    private var configuration: Configuration? = null

    constructor(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) : this(isInPictureInPictureMode) {
        this.configuration = newConfig
    }
}
