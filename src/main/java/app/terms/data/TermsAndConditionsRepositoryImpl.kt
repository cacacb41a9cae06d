/*
 * Implements the terms data source by handing each call straight to its own network data source,
 * with no caching or mapping in between. Results and exceptions therefore reach callers unchanged.
 */
package app.terms.data

import app.session.datasource.SessionNetworkDataSource
import com.landevia.data.terms.and.conditions.model.TermsAndConditionsDataModel
import com.landevia.data.terms.and.conditions.model.UpdateMembershipTermsDataModel
import terms.network.TermsAndConditionsNetworkDataSource
import terms.network.UpdateMembershipTermsNetworkDataSource

class TermsAndConditionsRepositoryImpl(
    private val termsAndConditionsNetworkDataSource: TermsAndConditionsNetworkDataSource,
    private val updateMembershipTermsNetworkDataSource: UpdateMembershipTermsNetworkDataSource,
    private val sessionNetworkDataSource: SessionNetworkDataSource
) :
    TermsAndConditionsDataSource {

    /**
     * The flag is forwarded as given, so false is sent as well rather than being skipped.
     */
    override suspend fun updateMembershipTerms(termsAccepted: Boolean): UpdateMembershipTermsDataModel {
        return updateMembershipTermsNetworkDataSource.updateMembershipTerms(termsAccepted)
    }

    override suspend fun getTermsAndConditions(): TermsAndConditionsDataModel {
        return termsAndConditionsNetworkDataSource.getTermsAndConditions()
    }
}
