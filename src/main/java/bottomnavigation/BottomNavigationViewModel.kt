/*
 * Holds the bottom bar's state in one MutableStateFlow and exposes it read-only. Each setter
 * replaces a single field through update, which retries its copy until it applies, so a basket
 * count and a wishlist count set at the same time don't overwrite each other.
 */
package bottomnavigation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The selected tab of the bottom bar and the counts its cart and wishlist badges show.
 */
data class BottomNavigationUiState(
    val selectedIndex: Int = 0,
    val basketCount: Int = 0,
    val wishlistCount: Int = 0
)

class BottomNavigationViewModel : ViewModel() {
    private val mutableUiState = MutableStateFlow(BottomNavigationUiState())
    val uiState: StateFlow<BottomNavigationUiState> = mutableUiState

    /**
     * The index is not checked; one that matches no tab's position leaves no item highlighted.
     */
    fun selectItem(index: Int) = mutableUiState.update { it.copy(selectedIndex = index) }

    fun updateBasketCount(count: Int) = mutableUiState.update { it.copy(basketCount = count) }

    fun updateWishlistCount(count: Int) = mutableUiState.update { it.copy(wishlistCount = count) }
}
