package com.priritra.landevia.view.main

/**
 * What the main screen does when checkout has ended in an order: it asks the shopper for a review
 * (MainActivity).
 */
interface SkipScope {
   fun showRatingCard()
}
