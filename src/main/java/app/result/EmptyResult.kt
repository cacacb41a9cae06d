package app.result

import app.presenter.BaseScreen
import app.presenter.WebViewMvpView
import javax.inject.Inject

/**
 * The presenter of web screens whose pages need nothing of one: the web view prepares its URLs itself.
 */
class EmptyResult @Inject constructor() : BaseScreen<WebViewMvpView>()
