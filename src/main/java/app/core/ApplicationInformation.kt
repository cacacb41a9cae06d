package app.core

/**
 * Build facts of the running app: version name, build number, flavour ("live" for the shop's
 * production build) and whether it is a debug build.
 */
class ApplicationInformation(
    val versionName: String,
    val appBuilt: String,
    val flavor: String,
    val isDebug: Boolean,
) {
    val isLive: Boolean
        get() = flavor == "live"
}
