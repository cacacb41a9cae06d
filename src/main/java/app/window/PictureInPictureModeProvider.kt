/*
 * Lets callers register and unregister callbacks that receive a PictureInPictureInfo when
 * picture-in-picture mode changes.
 */
package app.window

import androidx.core.util.Consumer


interface PictureInPictureModeProvider {
    fun addOnPictureInPictureModeChangedListener(listener: Consumer<PictureInPictureInfo>)

    fun removeOnPictureInPictureModeChangedListener(listener: Consumer<PictureInPictureInfo>)
}
