package app.network.provider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.session.datasource.SessionNetworkDataSource
import app.terms.data.TermsAndConditionsDataSource
import app.terms.data.TermsAndConditionsRepositoryImpl
import terms.network.TermsAndConditionsNetworkDataSource
import terms.network.UpdateMembershipTermsNetworkDataSource

/**
 * The declared return type is the interface, so callers depend on TermsAndConditionsRepository
 * rather than the Impl.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryProvider {

    /**
     * Provides an instance of TermsAndConditionsRepository.
     *
     * @param termsAndConditionsNetworkDataSource The network data source for terms and conditions.
     * @param updateMembershipTermsNetworkDataSource The network data source for updating membership terms.
     * @param sessionNetworkDataSource The network data source for the session.
     * @return An instance of TermsAndConditionsRepository.
     */
    @Provides
    @Singleton
    fun createTermsAndConditionsRepository(
        termsAndConditionsNetworkDataSource: TermsAndConditionsNetworkDataSource,
        updateMembershipTermsNetworkDataSource: UpdateMembershipTermsNetworkDataSource,
        sessionNetworkDataSource: SessionNetworkDataSource
    ): TermsAndConditionsDataSource {
        // One repository for the app (Hilt keeps it), holding the three data sources it is given.
        return TermsAndConditionsRepositoryImpl(
            termsAndConditionsNetworkDataSource,
            updateMembershipTermsNetworkDataSource,
            sessionNetworkDataSource
        )
    }
}
