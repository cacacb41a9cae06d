/*
 * Records an unsubscribe solely by saving the given customer number through the repository.
 */
package myaccount.usecase

import javax.inject.Inject
import myaccount.repository.MyAccountRepository

class UnsubscribeUseCase @Inject constructor(
    private val repository: MyAccountRepository
) {
    fun unsubscribe(customerNumber: String) {
        repository.saveCustomerNumber(customerNumber)
    }
}
