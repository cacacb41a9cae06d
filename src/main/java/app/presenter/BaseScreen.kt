package app.presenter

import app.interactor.TrackingInteractor
import app.mvp.BasePresenter
import session.SessionHolder
import javax.inject.Inject

/**
 * Base presenter for screens, holding shared dependencies.
 * @param V The type of MVP view being managed.
 */
abstract class BaseScreen<V: WebViewMvpView>: BasePresenter<V>() {
    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var  viewModel: TrackingInteractor
    @Inject
    lateinit var navigator: SessionHolder
}
