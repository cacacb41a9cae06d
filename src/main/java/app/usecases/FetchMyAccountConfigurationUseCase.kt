package app.usecases

import app.account.AccountRepository
import app.usecase.UseCase
import com.priritra.landevia.core.remote.config.MyAccountConfiguration

/**
 * Fetches the account tab's configuration for the [country, language] given.
 */
class FetchMyAccountConfigurationUseCase(
    private val repository: AccountRepository
) : UseCase<List<String>, MyAccountConfiguration>() {

    override suspend fun doExecute(params: List<String>): MyAccountConfiguration =
        repository.fetchMyAccountConfiguration(params[0], params[1])
}
