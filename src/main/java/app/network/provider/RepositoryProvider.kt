package app.network.provider

import app.session.datasource.SessionNetworkDataSource
import app.terms.data.TermsAndConditionsRepository
import app.terms.data.TermsAndConditionsRepositoryImpl
import terms.network.TermsAndConditionsNetworkDataSource
import terms.network.UpdateMembershipTermsNetworkDataSource

/**
 * The declared return type is the interface, so callers depend on TermsAndConditionsRepository
 * rather than the Impl.
 */
object RepositoryProvider {

    /**
     * Provides an instance of TermsAndConditionsRepository.
     *
     * @param termsAndConditionsNetworkDataSource The network data source for terms and conditions.
     * @param updateMembershipTermsNetworkDataSource The network data source for updating membership terms.
     * @param sessionNetworkDataSource The network data source for the session.
     * @return An instance of TermsAndConditionsRepository.
     */
    fun createTermsAndConditionsRepository(
        termsAndConditionsNetworkDataSource: TermsAndConditionsNetworkDataSource,
        updateMembershipTermsNetworkDataSource: UpdateMembershipTermsNetworkDataSource,
        sessionNetworkDataSource: SessionNetworkDataSource
    ): TermsAndConditionsRepository {
        // A new repository is built per call, holding the three data sources it is given. No
        // instance is reused between calls.
        return TermsAndConditionsRepositoryImpl(
            termsAndConditionsNetworkDataSource,
            updateMembershipTermsNetworkDataSource,
            sessionNetworkDataSource
        )
    }
}
