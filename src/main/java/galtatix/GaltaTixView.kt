/*
 * Shows a birthday-collection screen. A scaffold with a centred title and an optional close button
 * holds a lazy list, and GaltaTixView fills that list with a header, a description, a date picker
 * field and a loading button. The chosen date lives in remembered state: the picker sets or clears
 * it, and that state decides whether the button is enabled. Pressing the button passes the date to
 * onSurpriseMeClicked. The caller then feeds back a SaveBirthdateUiState, which each composition
 * reads to report success or an error and to set the button's loading flag.
 */
package galtatix

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import feature.myaccount.widgets.HeaderDescriptionUiWidget
import feature.myaccount.widgets.HeaderUiWidget
import java.time.LocalDate
import myaccount.R
import ui.components.view.LoadingButton
import ui.components.view.ShowDatePickerField
import ui.state.SaveBirthdateUiState

/**
 * Holds no save logic of its own: it sends the chosen date up through onSurpriseMeClicked and
 * reacts only to the state passed back in.
 */
@Composable
fun GaltaTixView(
    saveUserBirthdayUiState: SaveBirthdateUiState,
    onSurpriseMeClicked: (LocalDate) -> Unit,
    onClose: () -> Unit,
    onSuccessful: () -> Unit,
    onError: (String?) -> Unit,
) {
    // Starts as null, so the button starts disabled. The value is kept across recompositions while
    // this composable stays in the composition.
    val selectedDate = remember { mutableStateOf<LocalDate?>(null) }
    // Runs on every composition, so onSuccessful is called each time this recomposes while the
    // flag stays true. A null flag counts as not saved.
    if (saveUserBirthdayUiState.birthdateSavedSuccessfully == true) {
        onSuccessful()
    } else {
        // Read only when the save has not succeeded, so success wins if both fields are set.
        saveUserBirthdayUiState.birthdateSaveErrorData?.let {
            // Sends the description and falls back to the title. If both are null, onError
            // receives null.
            onError(it.description ?: it.title)
        }
    }
    CollectUserBirthdayWidget(
        title = stringResource(R.string.collect_birthday_title),
        showCloseButton = true,
        onClose = onClose,
        content = {
            item {
                // Every element sits inside one lazy item, so the list lays them out as a single
                // block.
                Spacer(modifier = Modifier.height(24.dp))
                HeaderUiWidget(
                    text = stringResource(R.string.collect_birthday_header)
                )
                Spacer(modifier = Modifier.height(24.dp))
                HeaderDescriptionUiWidget(
                    text = stringResource(R.string.collect_birthday_description)
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Choosing a date stores it. Dismissing the picker clears it, which disables the
                // button again.
                ShowDatePickerField(
                    label = stringResource(R.string.collect_birthday_date_label),
                    placeholderText = stringResource(R.string.collect_birthday_date_placeholder),
                    descriptionText = stringResource(R.string.collect_birthday_date_description),
                    onDateSelected = {
                        selectedDate.value = it
                    },
                    fontWeight = FontWeight.Normal,
                    iconRes = R.drawable.date_picker_icon,
                    onDatePickerDismiss = {
                        selectedDate.value = null
                    }
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The click handler unwraps selectedDate with !!. It relies on enabled being false
                // whenever no date is held.
                LoadingButton(
                    onClick = {
                        onSurpriseMeClicked(selectedDate.value!!)

                    },
                    enabled = selectedDate.value != null,
                    loading = saveUserBirthdayUiState.isLoading
                ) {
                    // The text colour uses the same null check as enabled: white when enabled,
                    // black when disabled.
                    Text(
                        text = stringResource(R.string.collect_birthday_button),
                        color = if (selectedDate.value != null) Color.White else Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    )
}

/**
 * By default there is no close button and onClose does nothing. Callers add rows through content.
 */
@Composable
fun CollectUserBirthdayWidget(
    title: String,
    showCloseButton: Boolean = false,
    onClose: () -> Unit = {},
    content: LazyListScope.() -> Unit
) {
    // The list's padding is the scaffold's padding plus 16dp on each side, with start and end
    // resolved as left-to-right. For example, a scaffold top padding of 56dp gives the list 72dp
    // at the top.
    Scaffold(
        topBar = {
            TopAppBar(title = {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Black,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }, actions = {
                if (showCloseButton) {
                    // Drawn only when showCloseButton is true. The icon has no content
                    // description.
                    IconButton(onClick = onClose) {
                        Icon(Icons.Default.Close, contentDescription = null)

                    }

                }

            }, elevation = 0.dp)

        },
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    PaddingValues(
                        start = paddingValues.calculateStartPadding(LayoutDirection.Ltr) + 16.dp,
                        top = paddingValues.calculateTopPadding() + 16.dp,
                        end = paddingValues.calculateEndPadding(LayoutDirection.Ltr) + 16.dp,
                        bottom = paddingValues.calculateBottomPadding() + 16.dp

                    )

                ),
        ) {
            // Runs the caller's builder in LazyListScope, so every row comes from the caller.
            content()
        }
        // Sits in the scaffold body after the list, not inside it as a list item.
        Spacer(Modifier.height(24.dp))
    }
}
