package com.priritra.landevia.core.remote.config

object FlavorConstants {
    /**
     * Spelled exactly like the LandeviaEnvironment constant name PROD.
     */
    const val LandeviaDefaultEnvironment = "PROD" //e.g "DEV", "PROD", "QA"…
}
