/*
 * Signs in with the request's email and password and returns a Result of SignInResponse. A
 * successful response is converted; an unsuccessful one and any repository exception both end as a
 * logged Error, while CancellationException is rethrown.
 */
package app.session.usecase

import app.core.Result
import app.validation.error.ValidationException
import com.priritra.landevia.core.session.model.SignInRequest
import com.priritra.landevia.core.session.model.SignInResponse
import com.priritra.landevia.core.session.model.toSignInResponse
import java.util.concurrent.CancellationException
import logging.ErrorLogger
import javax.inject.Inject
import session2.SessionRepository

class LoginUseCase @Inject constructor(private val repository: SessionRepository) {
    suspend fun execute(params: SignInRequest): Result<SignInResponse> = try {

        val data = repository.signIn(params.email, params.password)

        if(data.isSuccessful) {
            Result.Success(data.toSignInResponse())
        } else {
            // An unsuccessful sign-in becomes a ValidationException with the server errors (empty
            // if none), which the catch below turns into Error.
            throw ValidationException(data.errors.orEmpty().flatMap { it.toList() }.toMap())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorLogger.logError(e)
        Result.Error(e)
    }
}
