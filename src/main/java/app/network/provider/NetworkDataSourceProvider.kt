package app.network.provider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import data.terms.api.TermsApi
import data.terms.api.UpdateTermsApi
import terms.network.TermsAndConditionsNetworkDataSource
import terms.network.UpdateMembershipTermsNetworkDataSource

/**
 * Nothing is cached here. Every call constructs a new data source, so the caller decides whether
 * one instance is shared.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkDataSourceProvider {

    /**
     * Provides an instance of TermsAndConditionsNetworkDataSource.
     *
     * @param configurationManager The configuration manager.
     * @param termsAndConditionsApiService The API service for terms and conditions.
     * @param gson The Gson instance for JSON parsing.
     * @return An instance of TermsAndConditionsNetworkDataSource.
     */
    @Provides
    @Singleton
    fun createTermsAndConditionsNetworkDataSource(
        configManager: ConfigurationManager,
        termsAndConditionsApiService: TermsApi,
        gson: Gson
    ): TermsAndConditionsNetworkDataSource {
        // The config manager, API service and Gson are passed positionally, so their order must
        // match the data source constructor.
        return TermsAndConditionsNetworkDataSource(
            configManager,
            termsAndConditionsApiService,
            gson
        )
    }

    /**
     * Provides an instance of UpdateMembershipTermsNetworkDataSource.
     *
     * @param configManager The configuration manager.
     * @param updateMembershipTermsApiService The API service for updating membership terms.
     * @param gson The Gson instance for JSON parsing.
     * @return An instance of UpdateMembershipTermsNetworkDataSource.
     */
    @Provides
    @Singleton
    fun createUpdateMembershipTermsNetworkDataSource(
        configManager: ConfigurationManager,
        updateMembershipTermsApiService: UpdateTermsApi,
        gson: Gson
    ): UpdateMembershipTermsNetworkDataSource {
        // This is the same wiring as above, but for the update API. Both sources share the one
        // Gson instance passed in by the caller.
        return UpdateMembershipTermsNetworkDataSource(
            configManager,
            updateMembershipTermsApiService,
            gson
        )
    }
}
