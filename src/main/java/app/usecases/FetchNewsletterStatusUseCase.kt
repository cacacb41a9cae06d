package app.usecases

import app.registration2.SignUpRepository
import app.usecase.UseCase

/**
 * Whether an e-mail address is still free for a new account, from its newsletter status.
 */
class FetchNewsletterStatusUseCase(
    private val repository: SignUpRepository
) : UseCase<String, Boolean>() {

    override suspend fun doExecute(params: String): Boolean =
        !repository.fetchNewsletterStatus(params).emailIsAlreadyRegistered
}
