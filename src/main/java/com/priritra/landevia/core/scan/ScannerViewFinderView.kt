/*
 * Draws the scanner overlay on the camera preview: a dimmed mask outside an inset window, four
 * bracket-shaped corners and dots for candidate result points. Each onDraw reads the framing and
 * preview rects from the inherited ViewfinderView state and derives the corner positions from
 * them. It then paints either a captured result bitmap or the brackets and points. While no result
 * bitmap is set, it schedules its own redraw of the frame area, so drawing repeats until a result
 * appears.
 */
package com.priritra.landevia.core.scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import com.priritra.landevia.core.R
import com.journeyapps.barcodescanner.ViewfinderView
import kotlin.math.min
import app.util.getDimensionPixelSize

class ScannerViewFinderView constructor(context: Context, attrs: AttributeSet) :
    ViewfinderView(context, attrs) {

    /** width of the corner line */
    private val cornerLength = context.getDimensionPixelSize(R.dimen.search_viewfinder_size)

    /** radius of the dots drawn for the previous result points */
    private val dotRadius = 3f

    /**
     * Ratios that map result points from preview coordinates onto the frame, recomputed on each
     * draw that paints brackets.
     */
    private var frameToPreviewScaleX = 0f
    private var frameToPreviewScaleY = 0f

    /** cycle the alpha of the corners */
    private var animating = false

    /**
     * Assigned only in onDraw once both rects are non-null and read only in that branch, so they
     * are never read uninitialised.
     */
    private lateinit var frame: Rect
    private lateinit var preview: Rect

    private var cornerTop = 0f
    private var cornerRight = 0f
    private var cornerBottom = 0f
    private var cornerLeft = 0f

    private var canvasWidth = 0f
    private var canvasHeight = 0f


    override fun onDraw(canvas: Canvas) {
        // Runs first so the inherited rects match the current preview before they are checked.
        refreshSizes()

        // If either rect is missing, nothing is drawn and no redraw is scheduled here.
        if (framingRect != null && cameraPreview.getPreviewFramingRect() != null) {
            frame = framingRect
            preview = cameraPreview.getPreviewFramingRect()
            canvasWidth = canvas.width.toFloat()
            canvasHeight = canvas.height.toFloat()
            //inset of the corners from the framing rect
            val inset = min(canvasWidth * 0.1f, canvasHeight * 0.1f).toInt()
            //corners variables used to draw the corners
            cornerTop = frame.top + inset.toFloat()
            // With a 1080 by 1920 canvas the inset is min(108, 192) = 108, so a frame spanning 0
            // to 1080 gets corners at 108 and 972.
            cornerLeft = frame.left + inset.toFloat()
            cornerRight = frame.right - inset.toFloat()
            cornerBottom = frame.bottom - inset.toFloat()

            //dim the area outside the corners
            paint.color = maskColor
            // The top and bottom bands span the full width, and the side strips fill the gap
            // between them. The +1 keeps the row at cornerBottom and the column at cornerRight
            // inside the clear window.
            canvas.drawRect(0f, 0f, canvasWidth, cornerTop, paint)
            canvas.drawRect(0f, cornerTop, cornerLeft, cornerBottom + 1f, paint)
            canvas.drawRect(cornerRight + 1f, cornerTop, canvasWidth, cornerBottom + 1f, paint)
            canvas.drawRect(0f, cornerBottom + 1f, canvasWidth, canvasHeight, paint)
            if (resultBitmap != null) {
                paint.alpha = CURRENT_POINT_OPACITY
                // The result bitmap is scaled into the whole frame, not the inset window, and no
                // brackets, points or redraws follow.
                canvas.drawBitmap(resultBitmap, null, frame, paint)
            } else {
                paint.color = laserColor

                if (animating) {
                    // Steps through SCANNER_ALPHA on each draw; the modulo sends the index back to
                    // 0 after the last entry.
                    paint.alpha = SCANNER_ALPHA[scannerAlpha]
                    scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.size
                } else {
                    //just one time alpha- no animation
                    paint.alpha = 255
                }
                // Each corner is two bars of thickness cornerLength lying outside the corner
                // point, each reaching this far inward: 100 px for an 800 px frame.
                val cornerArmLength = (frame.width() / 8f)
                //top corners
                canvas.drawRect(
                    cornerLeft,
                    cornerTop - cornerLength,
                    cornerLeft + cornerArmLength,
                    cornerTop,
                    paint
                )
                // The vertical bar also covers the cornerLength square where both bars meet,
                // closing the corner.
                canvas.drawRect(
                    cornerLeft - cornerLength,
                    cornerTop - cornerLength,
                    cornerLeft,
                    cornerTop + cornerArmLength,
                    paint
                )
                canvas.drawRect(
                    cornerRight - cornerArmLength,
                    cornerTop - cornerLength,
                    cornerRight,
                    cornerTop,
                    paint
                )
                canvas.drawRect(
                    cornerRight,
                    cornerTop - cornerLength,
                    cornerRight + cornerLength,
                    cornerTop + cornerArmLength,
                    paint
                )

                //bottom corners
                canvas.drawRect(
                    cornerLeft,
                    cornerBottom,
                    cornerLeft + cornerArmLength,
                    cornerBottom + cornerLength,
                    paint
                )
                canvas.drawRect(
                    cornerLeft - cornerLength,
                    cornerBottom - cornerArmLength,
                    cornerLeft,
                    cornerBottom + cornerLength,
                    paint
                )
                canvas.drawRect(
                    cornerRight - cornerArmLength,
                    cornerBottom,
                    cornerRight,
                    cornerBottom + cornerLength,
                    paint
                )
                canvas.drawRect(
                    cornerRight,
                    cornerBottom - cornerArmLength,
                    cornerLength + cornerRight,
                    cornerBottom + cornerLength,
                    paint
                )
                // Points come in preview coordinates. With an 800 px frame over a 400 px preview
                // the scale is 2, so a point at x 50 lands at frame.left + 100.
                frameToPreviewScaleX = frame.width().toFloat() / preview.width()
                frameToPreviewScaleY = frame.height().toFloat() / preview.height()
                if (!lastPossibleResultPoints.isEmpty()) {
                    // Points kept from the previous draw are shown at half opacity with the
                    // smaller dotRadius, then cleared.
                    paint.alpha = CURRENT_POINT_OPACITY / 2
                    paint.color = resultPointColor
                    for (point in lastPossibleResultPoints) {
                        // Points are offset from the frame origin and truncated to whole
                        // pixels.
                        canvas.drawCircle(
                            frame.left.toFloat() + (point.x * frameToPreviewScaleX).toInt(),
                            frame.top.toFloat() + (point.y * frameToPreviewScaleY).toInt(),
                            dotRadius,
                            paint
                        )
                    }
                    lastPossibleResultPoints.clear()
                }
                if (!possibleResultPoints.isEmpty()) {
                    paint.alpha = CURRENT_POINT_OPACITY
                    paint.color = resultPointColor
                    for (point in possibleResultPoints) {
                        canvas.drawCircle(
                            frame.left.toFloat() + (point.x * frameToPreviewScaleX).toInt(),
                            frame.top.toFloat() + (point.y * frameToPreviewScaleY).toInt(),
                            POINT_SIZE.toFloat(),
                            paint
                        )
                    }
                    // The swap makes this draw's points the faded set for the next draw, and the
                    // emptied list collects new points.
                    val temp = possibleResultPoints
                    possibleResultPoints = lastPossibleResultPoints
                    lastPossibleResultPoints = temp
                    possibleResultPoints.clear()
                }

                // Request another update at the animation interval, but don't repaint the entire viewfinder mask.
                postInvalidateDelayed(
                    ANIMATION_DELAY,
                    frame.left - POINT_SIZE,
                    frame.top - POINT_SIZE,
                    frame.right + POINT_SIZE,
                    frame.bottom + POINT_SIZE
                )

            }
        }

    }
}
