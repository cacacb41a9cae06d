package com.priritra.landevia

import androidx.fragment.app.Fragment

/**
 * Base of the screens that draw with Compose and keep no presenter: a plain Fragment, which the
 * base that Hilt generates for each screen extends. The navigation's argument keys
 * "com.priritra.landevia.BaseMvpFragment.*" are read by the screens themselves.
 */
abstract class BaseMvpFragment : Fragment()
