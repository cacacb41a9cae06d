/*
 * Holds a single campaign string, empty unless given at construction.
 */
package com.priritra.landevia.core.config

data class TrackingConfiguration(val exactag_campaign: String = "")
