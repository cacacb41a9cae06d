/*
 * Maps each pulse cycle to a rest, rise and fall shape: zero below 0.4, the wrapped curve rising
 * until 0.6, then running back in reverse.
 */
package com.priritra.landevia.view.splash

import android.view.animation.Interpolator

class PulseInterpolator(private val mInterpolator: Interpolator) : Interpolator {

    override fun getInterpolation(input: Float): Float {
        return when {
            input < 0.4f -> 0f
            input < 0.6f -> mInterpolator.getInterpolation((input - 0.4f) / 0.2f)
            else -> mInterpolator.getInterpolation(1f - (input - 0.6f) / 0.4f)
        }
    }
}
