/*
 * Answers whether a customer number is valid by asking the repository whether that customer is
 * eligible.
 */
package myaccount.usecase

import myaccount.repository.MyAccountRepository
import javax.inject.Inject

class CustomerNumberValidityUseCase @Inject constructor(
    private val repository : MyAccountRepository
) {
    fun isCustomerNumberValid(customerNumber : String) =
        repository.isCustomerEligible(customerNumber)
}
