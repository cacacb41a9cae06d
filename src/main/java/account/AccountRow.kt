/*
 * Renders one account entry in Compose. LOGO entries show a remote logo through LogoLoadingBox,
 * with a placeholder drawable on error, and every other type shows a RowButton with a forward
 * arrow.
 */
package account

import androidx.compose.runtime.Composable
import com.priritra.landevia.core.remote.config.AccountEntryType
import feature.myaccount.widgets.LogoLoadingBox
import ui.components.view.RowButton

@Composable
fun AccountRow(
    type: AccountEntryType,
    title: String,
    isIconView: Boolean,
    hasNoIcon: Boolean,
    iconPainterResId: Int,
    logoIconString: String,
    onClick: () -> Unit
) {

    when (type) {
        AccountEntryType.LOGO -> {
            LogoLoadingBox(
                iconUrl = logoIconString,
                errorIcon = R.drawable.landevia_logo_placeholder,
                onClick = onClick
            )
        }

        else -> {
            // The start icon needs isIconView true and hasNoIcon false. For example, isIconView
            // true with hasNoIcon true shows no start icon.
            RowButton(
                title = title,
                showStartIcon = isIconView && !hasNoIcon,
                showEndIcon = true,
                startIconRes = iconPainterResId,
                endIconRes = R.drawable.ic_arrow_forward_white_24dp,
                onClick = onClick
            )
        }
    }
}
