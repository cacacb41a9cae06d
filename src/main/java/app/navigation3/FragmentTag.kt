package app.navigation3

import androidx.fragment.app.Fragment
import kotlin.random.Random

fun Fragment.getFragmentTag(): String {
    // The class name is followed by Random.Default.nextInt(), so separate calls may
    // differ.
    return this::class.java.name + Random.Default.nextInt()
}
