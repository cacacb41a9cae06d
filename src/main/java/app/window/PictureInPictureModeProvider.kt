package app.window

import C1.a_2

/**
 * Pass the same listener instance to remove that was added.
 */
interface PictureInPictureModeProvider {
    fun addOnPictureInPictureModeChangedListener(listener: a_2<PictureInPictureInfo>)

    fun removeOnPictureInPictureModeChangedListener(listener: a_2<PictureInPictureInfo>)
}
