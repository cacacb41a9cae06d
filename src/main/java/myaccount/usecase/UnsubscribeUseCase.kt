package myaccount.usecase

import myaccount.repository.MyAccountRepository

class UnsubscribeUseCase(
    private val repository: MyAccountRepository
) {
    /**
     * Unsubscribing only stores the customer number through the repository.
     */
    fun unsubscribe(customerNumber: String) {
        repository.saveCustomerNumber(customerNumber)
    }
}
