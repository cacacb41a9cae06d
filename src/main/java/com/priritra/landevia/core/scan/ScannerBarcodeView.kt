/*
 * Overrides how the journeyapps BarcodeView sizes its scan frame, so the frame always covers the
 * whole preview container.
 */
package com.priritra.landevia.core.scan

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.journeyapps.barcodescanner.BarcodeView
import kotlin.math.min

class ScannerBarcodeView constructor(context: Context?, attrs: AttributeSet?) :
    BarcodeView(context, attrs) {

    override fun calculateFramingRect(container: Rect, surface: Rect): Rect {
        // Copying leaves the caller's container Rect unchanged.
        val containerRect = Rect(container)
        // the margin is computed, but the frame keeps the full container
        min(containerRect.width() * marginFraction, containerRect.height() * marginFraction)
        containerRect.inset(0, 0)
        return containerRect
    }
}
