package app.usecases

import app.account.AccountRepository
import app.usecase.UseCase

/**
 * Asks the shop to send the password reset mail to an e-mail address; true once it is requested.
 */
class IsEmailRegisteredUseCase(
    private val repository: AccountRepository
) : UseCase<String, Boolean>() {

    override suspend fun doExecute(params: String): Boolean = repository.isEmailRegistered(params)
}
