package com.priritra.landevia.view.main

/**
 * Single-method contract; implementers decide what skipping to the group end means.
 */
interface SkipScope {
   fun skipToGroupEnd()
}
