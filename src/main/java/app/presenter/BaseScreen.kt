package app.presenter

import app.interactor.TrackingInteractor
import app.mvp.BasePresenter
import session.SessionHolder

/**
 * Base presenter for screens, holding shared dependencies.
 * @param V The type of MVP view being managed.
 */
abstract class BaseScreen<V: WebViewMvpView>: BasePresenter<V>() {
    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var  viewModel: TrackingInteractor
    lateinit var navigator: SessionHolder
}
