package app.usecases

import app.account.AccountRepository
import app.usecase.UseCase

/**
 * When the app handles its links, the cookie that tells the web shop otherwise is removed.
 */
class SetDeeplinkEnabledUseCase(
    private val repository: AccountRepository
) : UseCase<Boolean, Unit>() {

    override suspend fun doExecute(params: Boolean) {
        if (params) repository.clearCookies()
    }
}
