/*
 * Shows or hides the membership popup based on a count stored under membershipIdPopup in
 * SharedPreferences, and exposes that state with the popup position as a read-only StateFlow.
 * Visibility is read only once, in init, so an increment hides the popup right away and otherwise
 * affects only later instances.
 */
package popup

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MembershipPopupViewModel @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) : ViewModel() {
    // 内部可变的弹窗状态流
    private val _uiState = MutableStateFlow(PopupBoxUiState())

    // 对外公开的只读状态流
    val uiState: StateFlow<PopupBoxUiState> = _uiState

    init {
        // 弹窗显示次数少于 2 次时显示弹窗
        _uiState.update {
            it.copy(
                showPopupBox = sharedPreferences.getInt("membershipIdPopup", 0) < 2
            )
        }
    }

    // 增加弹窗显示计数并隐藏弹窗
    fun incrementMembershipIdCount() {
        _uiState.update {
            // A missing key reads as 0, so the first call stores 1 and the second stores 2; from
            // then on, init starts with the popup hidden.
            val newCount = sharedPreferences.getInt("membershipIdPopup", 0) + 1
            val editor = sharedPreferences.edit()
            editor.putInt("membershipIdPopup", newCount)
            editor.commit()
            it.copy(showPopupBox = false)
        }
    }

    // 设置弹窗位置
    fun setPosition(xPosition: Int, yPosition: Int) {
        _uiState.update {
            it.copy(xPosition = xPosition, yPosition = yPosition)
        }
    }
}
