/*
 * Builds a Compose login screen with an email field, a password field, a forgot-password link, a
 * login button with a loading state, a register link and an error snackbar. LoginScreen wraps
 * LoginForm in a Scaffold with a back button, and it adds ErrorNotificationView while the given
 * LoginUiState carries errorData. LoginForm keeps the typed email and password in its own
 * remembered state. Each LoginTextField fills that state through its onValueChanged callback, and
 * the form derives email validity and whether login is enabled from it. Typed values leave this
 * code only through the click callbacks, which read the current email and password at the moment
 * of the click.
 */
package app.login.compose

import android.util.Patterns
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import ui.components.view.showSwipeableSnackbar
import ui.components.view.LoadingButton
import app.membership2.LoginEntry
import myaccount.R
import ui.state.LoginUiState
import app.ui.theme.colorBackgroundInputEnabled
import app.ui.theme.colorBackgroundListPressed
import app.ui.theme.colorBorderNegative
import app.ui.theme.colorBorderPrimary
import app.ui.theme.colorTextButtonPrimaryEnabled
import app.ui.theme.colorTextMuted
import app.ui.theme.colorTextPrimary
import app.ui.theme.textFieldShape
import core.ui.theme.buttonMedium
import core.ui.theme.headline
import core.ui.theme.textMediumRegular
import core.ui.theme.textSmallRegular

/**
 * Places an error icon and the message on the left and a close icon on the right, pushed apart by
 * SpaceBetween. Tapping the close icon calls onDismiss. Both images have a null content
 * description, so accessibility services read only the message.
 */
@Composable
fun ErrorNotificationContent(
  messageText: String,
  onDismiss: () -> Unit,
) {
  Row(
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Weight with fill = false lets this row shrink to fit a short message, but it still caps the
    // row at the width left over, so a long message cannot push the close icon off screen.
    Row(
      modifier = Modifier.weight(0.8f, fill = false),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Image(
        painter = painterResource(id = R.drawable.ic_error_notification),
        contentDescription = null,
      )
      // The same non-filling weight makes a long message wrap within the space left beside the
      // error icon instead of overflowing the row.
      Text(
        text = messageText,
        modifier = Modifier
          .padding(16.dp)
          .weight(0.5f, fill = false),
        style = MaterialTheme.typography.textMediumRegular,
      )
    }
    Image(
      painter = painterResource(id = R.drawable.ic_close),
      contentDescription = null,
      modifier = Modifier.clickable { onDismiss() },
    )
  }
}

/**
 * Remembers one SnackbarHostState for as long as this composable stays in composition. The visible
 * content is the ErrorNotificationContent passed to showSwipeableSnackbar, not the message of the
 * queued snackbar.
 */
@Composable
fun ErrorNotificationView(
  messageText: String,
) {
  val snackbarHostState = remember { SnackbarHostState() }
  // The Unit key never changes, so the snackbar is queued once each time this view enters
  // composition. A new messageText while the view stays composed does not queue another one.
  LaunchedEffect(Unit) {
    snackbarHostState.showSnackbar(
      message = "",
      duration = SnackbarDuration.Short,
    )
  }
  snackbarHostState.showSwipeableSnackbar(
    colorResource(id = R.color.error_notification_background),
    {},
  ) {
    ErrorNotificationContent(
      messageText = messageText,
      onDismiss = { snackbarHostState.currentSnackbarData?.dismiss() },
    )
  }
}

/**
 * Holds the form's email and password in remembered state that the text fields update. The derived
 * flags recompute only when the state they read changes. The forgot-password callback receives the
 * current email, which may be empty.
 */
@Composable
fun LoginForm(
  modifier: Modifier = Modifier,
  loginEntry: LoginEntry,
  isLoading: Boolean = false,
  onForgetPasswordClicked: (String) -> Unit,
  onLoginClicked: (String, String) -> Unit,
  onRegisterClicked: () -> Unit,
) {
  var email by remember { mutableStateOf("") }
  var password by remember { mutableStateOf("") }
  val isEmailInvalid by remember {
    derivedStateOf { email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches() }
  }
  // isEmailInvalid is false for an empty email, so the separate email.isNotEmpty() check is what
  // keeps login disabled before any email is typed.
  val isLoginEnabled by remember {
    // Login is enabled only with a non-empty password and a non-empty email that is not flagged
    // invalid.
    derivedStateOf { password.isNotEmpty() && email.isNotEmpty() && !isEmailInvalid }
  }
  // The caller's modifier comes first, so padding such as the Scaffold insets applies outside the
  // form's own padding. verticalScroll lets the form scroll when it is taller than the space
  // available.
  Column(
    modifier = modifier
      .fillMaxWidth()
      .padding(horizontal = 16.dp, vertical = 24.dp)
      .verticalScroll(rememberScrollState()),
  ) {
    // focusable plus heading semantics let accessibility services stop on the title and reach it
    // by heading navigation.
    Text(
      text = stringResource(id = R.string.login_title),
      modifier = Modifier
        .fillMaxWidth()
        .focusable()
        .semantics { heading() },
      style = MaterialTheme.typography.headline,
    )
    Spacer(modifier = Modifier.height(12.dp))
    // isInitiallyFocused only seeds the field's focus flag. The focused border shows until the
    // first focus change reports otherwise.
    LoginTextField(
      label = loginEntry.emailLabel ?: "",
      onValueChanged = { email = it },
      isInitiallyFocused = true,
      error = Pair(isEmailInvalid, stringResource(id = R.string.invalid_email)),
    )
    // No error pair is passed, so the default (false, "") applies and the password field never
    // shows an error row.
    LoginTextField(
      label = loginEntry.passwordLabel ?: "",
      isPassword = true,
      onValueChanged = { password = it },
    )
    // The Box is 48dp tall, which gives the link a larger tap area than the text alone. The click
    // sits on the Box, while the Text inside carries the Button role.
    Box(
      modifier = Modifier
        .height(48.dp)
        .padding(top = 8.dp)
        .align(Alignment.End)
        .clickable { onForgetPasswordClicked(email) },
      contentAlignment = Alignment.Center,
    ) {
      Text(
        text = loginEntry.forgotPasswordLink?.text ?: "",
        modifier = Modifier.semantics { role = Role.Button },
        textDecoration = TextDecoration.Underline,
        maxLines = 1,
        style = MaterialTheme.typography.textMediumRegular.copy(textDecoration = TextDecoration.Underline),
      )
    }
    // isLoginEnabled and isLoading are passed on to LoadingButton. The label color below switches
    // between the enabled and muted colors on the same isLoginEnabled flag, so the label matches
    // the button's state.
    LoadingButton(
      { onLoginClicked(email, password) },
      Modifier
        .padding(top = 24.dp)
        .fillMaxWidth(),
      isLoginEnabled,
      isLoading,
    ) {
      Text(
        text = loginEntry.buttonLabel ?: "",
        style = MaterialTheme.typography.buttonMedium.copy(
          color = if (isLoginEnabled) {
            MaterialTheme.colors.colorTextButtonPrimaryEnabled
          } else {
            MaterialTheme.colors.colorTextMuted
          },
        ),
      )
    }
    // mergeDescendants turns the row into one accessibility node. The first Text clears its own
    // semantics so that the combined description set on the register Text is the only thing read.
    Row(
      modifier = Modifier
        .padding(top = 20.dp)
        .align(Alignment.CenterHorizontally)
        .semantics(mergeDescendants = true) {},
    ) {
      Text(
        text = stringResource(id = R.string.no_account),
        modifier = Modifier.clearAndSetSemantics {},
        style = MaterialTheme.typography.textMediumRegular,
      )
      // Read out as one phrase by accessibility services
      val registerDescription = stringResource(id = R.string.no_account) + " " + stringResource(id = R.string.register)
      Text(
        text = stringResource(id = R.string.register),
        modifier = Modifier
          .padding(start = 12.dp)
          .clickable { onRegisterClicked() }
          .semantics {
            role = Role.Button
            contentDescription = registerDescription
          },
        style = MaterialTheme.typography.textMediumRegular.copy(textDecoration = TextDecoration.Underline),
      )
    }
  }
}

/**
 * Renders loading and error states only from loginUiState and passes every user action out through
 * the callbacks. The back button hides the software keyboard before calling onBackPress.
 */
@Composable
fun LoginScreen(
  loginEntry: LoginEntry,
  loginUiState: LoginUiState,
  onBackPress: () -> Unit,
  onForgetPasswordClicked: (String) -> Unit,
  onLoginClicked: (String, String) -> Unit,
  onRegisterClicked: () -> Unit,
) {
  // The controller can be null when no keyboard controller is available, so hide() is called with
  // ?.
  val keyboardController = LocalSoftwareKeyboardController.current
  Scaffold(
    topBar = {
      TopAppBar(
        title = {},
        navigationIcon = {
          IconButton(
            onClick = {
              keyboardController?.hide()
              onBackPress()
            },
          ) {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
          }
        },
      )
    },
  ) { paddingValues ->
    LoginForm(
      modifier = Modifier.padding(paddingValues),
      loginEntry = loginEntry,
      isLoading = loginUiState.isLoading,
      onForgetPasswordClicked = onForgetPasswordClicked,
      onLoginClicked = onLoginClicked,
      onRegisterClicked = onRegisterClicked,
    )
    // ErrorNotificationView enters composition when errorData becomes non-null, and that entry
    // triggers its one-time LaunchedEffect. An error that arrives after errorData went back to
    // null shows again. A change from one non-null error to another keeps the same view, so no new
    // snackbar is queued.
    if (loginUiState.errorData != null) {
      ErrorNotificationView(
        messageText = loginUiState.errorData.title.ifEmpty { stringResource(id = R.string.generic_error) },
      )
    }
  }
}

/**
 * Owns its text in local state, seeded once from initialValue. remember has no key, so later
 * changes to initialValue are ignored. Each edit is reported through onValueChanged. In error,
 * first decides whether the error styling and row show and second is the message.
 */
@Composable
fun LoginTextField(
  label: String,
  isPassword: Boolean = false,
  onValueChanged: (String) -> Unit,
  initialValue: String = "",
  isInitiallyFocused: Boolean = false,
  error: Pair<Boolean, String> = Pair(false, ""),
) {
  var text by remember { mutableStateOf(initialValue) }
  var isPasswordVisible by remember { mutableStateOf(false) }
  var isFocused by remember { mutableStateOf(isInitiallyFocused) }
  val errorColor = MaterialTheme.colors.colorBorderNegative
  // A focused field with an error gets the negative border, and a focused field without one gets
  // the primary border. An unfocused field gets a transparent, zero-width border and relies on the
  // underline drawn further down.
  val borderColor = when {
    isFocused && error.first -> errorColor
    isFocused -> MaterialTheme.colors.colorBorderPrimary
    else -> Color.Transparent
  }
  // TextField reads selection colors from LocalTextSelectionColors, so they are supplied through
  // the CompositionLocalProvider below rather than as a parameter.
  val selectionColors = TextSelectionColors(
    handleColor = MaterialTheme.colors.colorBorderPrimary,
    backgroundColor = MaterialTheme.colors.colorBackgroundListPressed,
  )
  // The column merges the label and the field into one accessibility node. The label Text clears
  // its own semantics, so non-password fields announce the label once, through the
  // contentDescription set on the TextField.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 24.dp)
      .semantics(mergeDescendants = true) {},
  ) {
    Text(
      text = label,
      modifier = Modifier
        .padding(bottom = 8.dp)
        .clearAndSetSemantics {},
      style = MaterialTheme.typography.textSmallRegular,
    )
    Box {
      Column {
        CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
          // Local text is updated first, and then the parent is told, so the field and the
          // parent's copy stay equal.
          TextField(
            value = text,
            onValueChange = {
              text = it
              onValueChanged(text)
            },
            modifier = Modifier
              .fillMaxWidth()
              .semantics {
                if (!isPassword) {
                  contentDescription = label
                }
              }
              .heightIn(min = 56.dp)
              .background(Color.Transparent)
              .focusable()
              .border((if (isFocused) 1 else 0).dp, borderColor, RectangleShape)
              .onFocusChanged { focusState -> isFocused = focusState.isFocused },
            textStyle = MaterialTheme.typography.textMediumRegular,
            trailingIcon = {
              if (isPassword) {
                // Toggling isPasswordVisible switches the icon, its description and the visual
                // transformation together.
                IconButton(onClick = { isPasswordVisible = !isPasswordVisible }) {
                  Icon(
                    painter = if (isPasswordVisible) {
                      painterResource(id = R.drawable.ic_password_visible)
                    } else {
                      painterResource(id = R.drawable.ic_password_hidden)
                    },
                    contentDescription = if (isPasswordVisible) {
                      stringResource(id = R.string.password_visible)
                    } else {
                      stringResource(id = R.string.password_hidden)
                    },
                  )
                }
              } else {
                // Non-password fields get a clear button that fades in only while there is text.
                AnimatedVisibility(
                  visible = text.isNotEmpty(),
                  enter = fadeIn(),
                  exit = fadeOut(),
                ) {
                  IconButton(
                    onClick = {
                      text = ""
                      onValueChanged("")
                    },
                    modifier = Modifier.focusable(),
                  ) {
                    Icon(
                      painter = painterResource(id = R.drawable.ic_clear),
                      contentDescription = stringResource(id = R.string.clear_text) + label,
                    )
                  }
                }
              }
            },
            visualTransformation = if (isPassword && !isPasswordVisible) {
              PasswordVisualTransformation()
            } else {
              VisualTransformation.None
            },
            keyboardOptions = if (isPassword) {
              KeyboardOptions.Default.copy(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
              )
            } else {
              KeyboardOptions.Default.copy(
                autoCorrectEnabled = true,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next,
              )
            },
            singleLine = true,
            shape = MaterialTheme.shapes.textFieldShape,
            colors = TextFieldDefaults.textFieldColors(
              textColor = MaterialTheme.colors.colorTextPrimary,
              backgroundColor = MaterialTheme.colors.colorBackgroundInputEnabled,
              cursorColor = MaterialTheme.colors.colorBorderPrimary,
              focusedIndicatorColor = Color.Transparent,
              unfocusedIndicatorColor = Color.Transparent,
              trailingIconColor = MaterialTheme.colors.colorTextPrimary,
              disabledTrailingIconColor = MaterialTheme.colors.colorTextPrimary,
            ),
          )
        }
      }
      // Underline shown while the field has no focus border
      if (!isFocused) {
        // The underline turns the error color when the error flag is set. Because of that, an
        // unfocused invalid field still shows its error state.
        val underlineColor = if (error.first) errorColor else MaterialTheme.colors.colorBorderPrimary
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomStart)
            .height(1.dp)
            .background(underlineColor),
        )
      }
    }
    // For the email field, this row appears as soon as the typed text fails the pattern, including
    // while the user is still typing.
    if (error.first) {
      Row(modifier = Modifier.padding(top = 8.dp)) {
        Image(
          painter = painterResource(id = R.drawable.ic_field_error),
          contentDescription = null,
          modifier = Modifier.size(16.dp, 16.dp),
        )
        Text(
          text = error.second,
          modifier = Modifier.padding(start = 8.dp),
          style = MaterialTheme.typography.textMediumRegular.copy(color = errorColor),
        )
      }
    }
  }
}
