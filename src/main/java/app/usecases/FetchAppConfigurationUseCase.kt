/*
 * Wraps the config repository's fetch as a UseCase whose single parameter is a list of strings.
 */
package app.usecases

import app.config.AppConfigRepository
import app.usecase.UseCase
import com.priritra.landevia.core.remote.config.AppConfiguration
import javax.inject.Inject

/**
 * Fetches the app configuration for the [country, language] given.
 */
class FetchAppConfigurationUseCase @Inject constructor(
    private val repository: AppConfigRepository
) : UseCase<List<String>, AppConfiguration>() {

    /**
     * The first entry is the country and the second the language. A list shorter than two throws
     * IndexOutOfBoundsException, and any further entries are ignored.
     */
    override suspend fun doExecute(params: List<String>): AppConfiguration =
        repository.fetchAppConfiguration(params[0], params[1])
}
