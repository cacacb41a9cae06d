package app.navigation3

import androidx.fragment.app.Fragment
import random.RandomSource

fun Fragment.getFragmentTag(): String {
    // The class name is followed by RandomSource.Default.nextValue(), so separate calls may
    // differ.
    return this::class.java.name + RandomSource.Default.nextValue()
}
