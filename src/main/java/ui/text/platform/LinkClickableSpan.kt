package ui.text.platform

import android.text.style.ClickableSpan
import android.view.View
import ui.text.LinkAnnotation

/**
 * A `ClickableSpan` that forwards clicks to a [LinkAnnotation].
 *
 * @param link The [LinkAnnotation] to notify on click.
 */
internal class LinkClickableSpan(private val link: LinkAnnotation) : ClickableSpan() {
    /**
     * The clicked view is not used; only the annotation is notified.
     */
    override fun onClick(widget: View) {
        link.onClick()
    }
}
