package com.priritra.landevia.core.web

import android.webkit.WebChromeClient

/**
 * The app's web views' chrome client: the platform's, which gives the page its title and runs its
 * dialogs.
 */
class CustomWebChromeClient : WebChromeClient()
