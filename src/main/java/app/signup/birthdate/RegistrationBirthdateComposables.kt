/*
 * Holds ready-made composable lambdas for the birthdate signup screen: a label, the content of the
 * date selection button, and a picker. Both text pieces are limited to one line and end in an
 * ellipsis when the text is too long. Because each is a stored value rather than a function,
 * callers invoke it from inside composition.
 */
package app.signup.birthdate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

object RegistrationBirthdateComposables {
    /**
     * birthdateLabel takes no parameters and always shows the same resource text.
     */
    val birthdateLabel = @Composable {
        Text(
            text = stringResource(R.string.togetYourBirthday),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }

    // Content of the date selection button
    val buttonContent: @Composable RowScope.() -> Unit = {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // buttonContent is a RowScope extension, so it can only be called where a row scope
            // exists; the Box centers this black text within it.
            Text(
                text = stringResource(R.string.selectDate),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    /**
     * RegistrationBirthdateView gets two empty lambdas, so anything it reports through them is
     * discarded here.
     */
    val birthdatePicker = @Composable {
        RegistrationBirthdateView(
            {},
            {}
        )
    }

}
