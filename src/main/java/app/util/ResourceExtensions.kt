package app.util

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes

fun Context.getDimensionPixelSize(@DimenRes resource: Int): Int = resources.getDimensionPixelSize(resource)
fun View.getDimensionPixelSize(@DimenRes resource: Int): Int = context.getDimensionPixelSize(resource)
/**
 * The result is truncated toward zero, for example 3 dp at density 2.625 gives 7.875, which
 * becomes 7 px.
 */
fun Context.dpToPx(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** A dimension resource in pixels, as a view's elevation takes it. */
fun dpToPx(context: Context, @DimenRes resource: Int): Float = context.resources.getDimension(resource)
