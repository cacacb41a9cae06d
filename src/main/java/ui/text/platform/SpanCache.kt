/*
 * Hands out Android spans for link and URL annotations, keeping one span per key in weak-keyed
 * maps. An equal key returns the same span object while the key stays reachable elsewhere, and
 * entries drop after keys are collected.
 */
package ui.text.platform

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import ui.text.AnnotatedString
import ui.text.LinkAnnotation
import ui.text.UrlAnnotation
import java.util.WeakHashMap

class SpanCache {
    private val annotationSpanCache = WeakHashMap<UrlAnnotation, URLSpan>()
    private val urlSpanCache = WeakHashMap<AnnotatedString.Range<LinkAnnotation.Url>, URLSpan>()
    private val linkSpanCache = WeakHashMap<AnnotatedString.Range<LinkAnnotation>, LinkClickableSpan>()

    fun getLinkSpan(linkRange: AnnotatedString.Range<LinkAnnotation>): ClickableSpan {
        // The span holds only the range's LinkAnnotation, not the range offsets.
        return linkSpanCache.getOrPut(linkRange) { LinkClickableSpan(linkRange.item) }
    }

    fun getUrlSpan(urlRange: AnnotatedString.Range<LinkAnnotation.Url>): URLSpan {
        return urlSpanCache.getOrPut(urlRange) {
            URLSpan(urlRange.item.url)
        }
    }

    fun getAnnotationSpan(urlAnnotation: UrlAnnotation): URLSpan {
        return annotationSpanCache.getOrPut(urlAnnotation) {
            @Suppress("DEPRECATION")
            URLSpan(urlAnnotation.url)
        }
    }
}
