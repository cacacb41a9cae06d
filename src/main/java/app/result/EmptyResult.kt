package app.result

import app.presenter.BaseScreen

/**
 * Uses Any as the type argument, so no specific payload type is bound.
 */
class EmptyResult : BaseScreen<Any>()
