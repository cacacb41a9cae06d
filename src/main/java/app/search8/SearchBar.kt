/*
 * A search input whose text is owned by the caller. The current text comes in as value, and every
 * edit goes out through onValueChange, so the field only changes when the caller passes the new
 * text back. Pressing the keyboard's search key hands the current value to onSearch. The clear
 * button also goes through onValueChange, with an empty string, instead of keeping state of its
 * own. The error arrives as a Pair: the first part turns the field into its error look and adds a
 * message below it, and the second part fills that message.
 */
package app.search8

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.sp

import resources.R
import app.ui.theme.colorBackgroundInputEnabled
import app.ui.theme.colorBackgroundListPressed
import app.ui.theme.colorBorderPrimary
import app.ui.theme.colorTextPrimary
import app.ui.theme.colorTextSecondary
import app.ui.theme.textFieldShape
import core.ui.theme.textMediumRegular

/**
 * hasError.second is read only while hasError.first is true; for example, (false, "x") shows no
 * message and ignores "x". modifier is applied to the outer Column, not to the text field, and
 * focus is moved from outside through the given focusRequester.
 */
@Composable
fun SearchBar(
    value: String,
    onValueChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    placeHolderText: String,
    focusRequester: FocusRequester,
    hasError: Pair<Boolean, String>,
    modifier: Modifier = Modifier
) {
    // These colors are provided only around the field below, so the selection handles and the
    // highlighted text match the border color instead of the theme defaults.
    val textSelectionColors = TextSelectionColors(
        handleColor = MaterialTheme.colors.colorBorderPrimary,
        backgroundColor = MaterialTheme.colors.colorBackgroundListPressed
    )
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // Read here because stringResource must be called from composable code, and the semantics
        // lambda below is not composable.
        val searchDescription = stringResource(id = R.string.search_text_field_description)
        CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
            // onSearch receives the value captured in this composition, which is the text
            // currently shown. The testTag lets UI tests find the field, and the semantics block
            // gives it the localized description for accessibility.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .testTag("searchTextField")
                    .fillMaxWidth()
                    .focusable()
                    .focusRequester(focusRequester)
                    .semantics { contentDescription = searchDescription },
                textStyle = MaterialTheme.typography.textMediumRegular,
                placeholder = {
                    Text(text = placeHolderText)
                },
                leadingIcon = {
                    Icon(imageVector = Icons.Filled.Search, contentDescription = null)
                },
                // Clear button, shown only while the field has text
                trailingIcon = {
                    AnimatedVisibility(
                        visible = value.isNotEmpty(),
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // Clearing calls onValueChange(""). Once the caller stores it, value
                        // becomes empty on the next composition and AnimatedVisibility fades this
                        // button out.
                        IconButton(
                            onClick = { onValueChange("") },
                            modifier = Modifier
                                .testTag("cleanSearchInputButton")
                                .focusable()
                                .semantics { role = Role.Button }
                        ) {
                            // The icon has no description; the button's own semantics set only its
                            // role.
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                        }
                    }
                },
                isError = hasError.first,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(onSearch = { onSearch(value) }),
                singleLine = true,
                maxLines = 1,
                shape = MaterialTheme.shapes.textFieldShape,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = MaterialTheme.colors.colorTextPrimary,
                    backgroundColor = MaterialTheme.colors.colorBackgroundInputEnabled,
                    cursorColor = MaterialTheme.colors.colorBorderPrimary,
                    focusedBorderColor = MaterialTheme.colors.colorBorderPrimary,
                    unfocusedBorderColor = MaterialTheme.colors.colorBorderPrimary,
                    placeholderColor = MaterialTheme.colors.colorTextSecondary
                )
            )
        }

        // The message takes space only while an error is shown, so the column grows by one text
        // line when the flag turns true and shrinks back when it turns false.
        if (hasError.first) {
            // hasError.second is passed as the format argument of the error string resource.
            Text(
                text = stringResource(id = R.string.search_error_message, hasError.second),
                color = MaterialTheme.colors.error,
                fontSize = 14.sp
            )
        }
    }
}
