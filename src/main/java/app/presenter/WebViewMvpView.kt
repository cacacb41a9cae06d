/*
 * Marker view interface for screens that host a web view.
 */
package app.presenter

import app.mvp.MvpView

interface WebViewMvpView : MvpView
