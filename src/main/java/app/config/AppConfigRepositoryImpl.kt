/*
 * Implements AppConfigRepository by handing both codes, nulls included, unchanged to the network
 * data source, with no caching or error handling here.
 */
package app.config

import app.configuration.datasource.AppConfigurationNetworkDataSource

internal class AppConfigRepositoryImpl(
    private val appConfigurationNetworkDataSource: AppConfigurationNetworkDataSource
) : AppConfigRepository {

    override suspend fun fetchAppConfiguration(
        countryIsoCode: String?,
        languageIsoCode: String?
    ) = appConfigurationNetworkDataSource.getAppConfiguration(countryIsoCode, languageIsoCode)
}
