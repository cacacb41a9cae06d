/*
 * Presenter typed to Any that adds no behaviour to BasePresenter.
 */
package app.settings2

import app.mvp.BasePresenter

class EmptySwitchPresenter : BasePresenter<Any>()
