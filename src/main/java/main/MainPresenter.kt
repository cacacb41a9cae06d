/*
 * Presenter that links MainView to session state, remote configuration, deep links and the voucher
 * clipboard. attachView registers it with SessionHolder without an immediate callback, and
 * detachView unregisters it. Session updates reach the view on the main dispatcher. Deep link
 * extraction and session sync, save and verify run on IO in the injected scope, which onDestroy
 * cancels. Configuration loads store a non-null result in configManager before notifying the view.
 */
package main

import app.core.Result
import app.interactor.AppConfigInteractor
import app.interactor.CustomerInteractor
import app.mvp.BasePresenter
import app.session.usecase.SaveSessionDataUseCase
import app.voucher2.VoucherClipboard
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.session.model.SessionData
import com.priritra.landevia.view.main.MainView
import deeplink.usecase.ExtractDeepLinkUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.session.LoginTransitions
import session.SessionHolder
import session.SessionManager
import timber.log.Timber
import javax.inject.Inject

class MainPresenter @Inject constructor(
    private val session: SessionHolder,
    private val extractDeepLinkUseCase: ExtractDeepLinkUseCase,
    private val mainInteractor: AppConfigInteractor,
    private val accountInteractor: CustomerInteractor,
    private val sessionManager: SessionManager,
    private val configManager: ConfigurationManager,
    private val saveSessionDataUseCase: SaveSessionDataUseCase,
    private val copyVoucherCodeUseCase: VoucherClipboard,
    private val coroutineScope: CoroutineScope
) : BasePresenter<MainView>(), SessionHolder.SessionListener {

    /**
     * SessionHolder calls this on whichever thread ran setSessionData, so the view update is moved
     * to Main; loginChanged is not used here.
     */
    override fun onSessionChanged(sessionData: SessionData, loginChanged: Boolean) {
        coroutineScope.launch(Dispatchers.Main) {
            view?.showSession(sessionData)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A cancelled scope starts later launches already cancelled, so any method here that
        // launches has no effect after onDestroy.
        coroutineScope.cancel()
    }

    override fun detachView() {
        // Unregistering stops SessionHolder from calling onSessionChanged once the view is gone.
        session.removeListener(this)
        super.detachView()
    }

    override fun attachView(view: MainView) {
        super.attachView(view)
        // Passing false skips the immediate callback, so the view first gets session data on the
        // next setSessionData.
        session.addListener(this, false)
    }

    fun copyVoucherCode(voucherCode: String) {
        // The copy runs synchronously on the caller's thread; the view hears only about success,
        // and errors are just logged.
        when (val result = copyVoucherCodeUseCase.copy(voucherCode)) {
            is Result.Success -> {
                view?.onVoucherCodeChanged(voucherCode)
                Timber.d("Voucher Code copied")
            }
            is Result.Error -> Timber.e(result.error)
        }
    }

    fun extractDeepLink(url: String) {
        coroutineScope.launch(Dispatchers.IO) {
            val result = extractDeepLinkUseCase.extract(url)
            // Results return on Main; a success with null data falls back to the input, so the
            // view then gets url for both arguments.
            withContext(Dispatchers.Main) {
                when (result) {
                    is Result.Success -> view?.onDeepLinkExtracted(result.data ?: url, url)
                    is Result.Error -> view?.showError(result.error)
                }
            }
        }
    }

    fun loadAppConfiguration() {
        mainInteractor.loadAppConfiguration(
            configManager.displayIsoCode,
            configManager.languageIsoCode,
            onSuccess =  {
                if (it != null) {
                    // A null result keeps the old configuration and sends no view callback;
                    // onRetry fires only after the new value is stored.
                    configManager.applicationConfiguration = it
                    view?.onRetry()
                }
            }, onError = {
                Timber.e(it)
                view?.showError(it)
            })
    }

    fun loadMyAccountConfiguration() {
        mainInteractor.loadMyAccountConfiguration(
            configManager.displayIsoCode,
            configManager.languageIsoCode,
            onSuccess =  {
                if (it != null) {
                    // As above, onStartIntentReady fires only after a non-null configuration is
                    // stored; errors are logged, not shown.
                    configManager.myAccountConfiguration = it
                    view?.onStartIntentReady()
                }
            }, onError = {
                Timber.e(it)
            })
    }

    fun setDeeplinkEnabled(isDeeplinkEnabled: Boolean) {
        // The success callback does nothing, so only failures are visible, and only in the log.
        mainInteractor.setDeeplinkEnabled(
            isDeeplinkEnabled,
            { /* ignore */ },
            { Timber.e(it) }
        )
    }

    fun postSessionChangedEvent() {
        // Pushes LoginTransitions.transitions into the session cache's state machine; no EventBus
        // event is posted here.
        sessionManager.getSessionCache().updateTransitions(LoginTransitions.transitions)
    }


    fun syncSessionData() {
        coroutineScope.launch(Dispatchers.IO) {
            // Fire-and-forget: the caller gets no completion or error signal.
            sessionManager.syncSessionData()
        }
    }

    fun saveSession(sessionData: SessionData) {
        coroutineScope.launch(Dispatchers.IO) {
            // membershipEnabled is read when the IO coroutine runs, not when saveSession is
            // called.
            saveSessionDataUseCase.execute(
                sessionData,
                configManager.applicationConfiguration.remote_config.membershipEnabled
            )
        }
    }


    fun verifySession() {
        coroutineScope.launch(Dispatchers.IO) {
            sessionManager.verifySession()
        }
    }
}
