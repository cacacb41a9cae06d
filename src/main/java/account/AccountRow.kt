package account

import androidx.compose.runtime.Composable
import com.priritra.landevia.core.remote.config.AccountEntryType
import feature.myaccount.widgets.LogoLoadingBox
import ui.components.view.RowButton

@Composable
fun AccountRow(
    type: AccountEntryType,
    title: String,
    isEnabled: Boolean,
    isLoading: Boolean,
    startIconRes: Int,
    imageUrl: String,
    onClick: () -> Unit
) {

    // LOGO entries show only the image, with a placeholder, and ignore title, enabled, loading and
    // icon. Every other type becomes a row button with a forward arrow.
    when (type) {
        AccountEntryType.LOGO -> {
            LogoLoadingBox(
                imageUrl = imageUrl,
                placeholderRes = R.drawable.landevia_logo_placeholder,
                onClick = onClick
            )
        }

        else -> {
            RowButton(
                title = title,
                isEnabled = isEnabled,
                isLoading = isLoading,
                startIconRes = startIconRes,
                endIconRes = R.drawable.ic_arrow_forward_white_24dp,
                onClick = onClick
            )
        }
    }
}
