package signup

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.validation.InputValidator
import kotlinx.coroutines.delay
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import app.ui.theme.colorBorderPrimary
import app.ui.theme.colorTextPrimary
import core.ui.theme.textMediumSemilight
import core.ui.theme.textSmallRegular

/**
 * Renders a password entry with an underline, a show/hide toggle, an error line, four strength
 * bars and a grid of requirement checks, all derived from one InputValidator result. The text is
 * held locally: password only seeds it on first composition, so later changes to that argument are
 * ignored. Each edit reports the new text and whether it is non-empty and valid through
 * onPasswordChange.
 */
@Composable
fun PasswordInputField(
    password: String = "",
    focusAndShowStrength: MutableState<Boolean>,
    shouldFocus: MutableState<Boolean> = focusAndShowStrength,
    onPasswordChange: (String, Boolean) -> Unit,
) {
    var passwordText by remember { mutableStateOf(password) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on the flag's value, so the effect restarts only when it changes. Setting it back to
    // false at the end lets a later true trigger focus again. Because shouldFocus defaults to
    // focusAndShowStrength, that reset clears the caller's flag too.
    LaunchedEffect(shouldFocus.value) {
        if (shouldFocus.value) {
            // Waits 200 ms, then focuses the field and hides the soft keyboard, so focus moves
            // without the keyboard being raised.
            delay(200)
            focusRequester.requestFocus()
            keyboardController?.hide()
            shouldFocus.value = false
        }
    }

    // Recomputed only when passwordText changes; all bars, checks, messages and colours below read
    // from this one result.
    val validation = remember(passwordText) { InputValidator.validatePassword(passwordText) }
    val hasValue = passwordText.isNotEmpty()
    val borderWidth = (if (isFocused) 2 else 1).dp
    // errorFlags is tested before hasValue, so any set bit, including bits outside the four
    // checks, gives the error colour. A non-empty text with no flags gets the success colour, and
    // an empty text with no flags gets the theme border colour.
    val borderColor = when {
        validation.errorFlags > 0 -> Color(0xFF9D2134)
        hasValue -> Color(0xFF32753D)
        else -> MaterialTheme.colors.colorBorderPrimary
    }

    // errorFlags bits: 4 too short, 8 no capital, 0x10 no digit, 0x20 no special character
    val checks = mapOf(
        "minLength" to (validation.errorFlags and 4 == 0),
        "capital" to (validation.errorFlags and 8 == 0),
        "special" to (validation.errorFlags and 0x20 == 0),
        "digit" to (validation.errorFlags and 0x10 == 0)
    )
    // Counts passed checks for the strength bars, forced to 0 on empty input. For example,
    // errorFlags 0x24 fails minLength and special and passes capital and digit, so metCount is 2
    // and two bars are filled.
    val metCount = if (hasValue) checks.values.count { it } else 0

    var passwordVisible by remember { mutableStateOf(false) }

    // Strings are resolved here, outside the lambdas, because stringResource may only be called
    // during composition.
    val emptyFieldDescription = stringResource(R.string.validation_requirement_password)
    val requirementMinLength = stringResource(R.string.validation_requirement_min_length)
    val requirementSpecial = stringResource(R.string.validation_requirement_special)
    val requirementCapital = stringResource(R.string.validation_requirement_capital)
    val requirementDigit = stringResource(R.string.validation_requirement_digit)
    // Lists every unmet requirement, unlike getErrorText, which gives just one. mapOf keeps
    // insertion order, so the list reads minLength, capital, special, digit. With errorFlags 0x24
    // the result is the min-length text, a comma, then the special text. It is empty when the
    // field is empty or every check passes.
    val errorMessageText = if (!hasValue) {
        ""
    }else{
        checks.entries.filter { !it.value }.map {
            when(it.key){
                "minLength" -> requirementMinLength
                "capital" -> requirementCapital
                "digit" -> requirementDigit
                "special" -> requirementSpecial
                else -> ""
            }
        }.filter { it.isNotEmpty() }.joinToString(", ")
    }

    val context = LocalContext.current
    // Looked up on each recomposition so the announcement below can check isEnabled and send
    // events directly.
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    // Keyed on the message, so an announcement is sent only when the set of unmet requirements
    // changes to a non-empty value. Typing that leaves the same requirements unmet announces
    // nothing new.
    LaunchedEffect(errorMessageText) {
        if (errorMessageText.isNotEmpty() && accessibilityManager.isEnabled) {
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT).apply {
                text.add(errorMessageText)
                className = javaClass.name
                packageName = context.packageName
            }
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    Column {
        // Fixed 56 dp block. The weighted row takes whatever height the underline Spacer leaves,
        // so focus changes the underline from 1 dp to 2 dp without changing the total height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    // The label moves above the text only while a non-empty value fails
                    // validation. When the field is empty, the decoration box shows it as a
                    // placeholder instead. A valid non-empty value shows no label at all. Its
                    // semantics are cleared so screen readers do not read it twice.
                    if (hasValue && validation.errorFlags > 0) {
                        Text(
                            text = stringResource(R.string.password_label),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clearAndSetSemantics {},
                            color = Color(0xFFB91332),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 16.sp,
                            maxLines = 1,
                            style = MaterialTheme.typography.textSmallRegular
                        )
                    }
                    // Each edit updates local state first, then validates the new text a second
                    // time for the callback. It does not reuse the remembered result, which still
                    // holds the previous text at that point.
                    BasicTextField(
                        value = passwordText,
                        onValueChange = {
                            passwordText = it
                            onPasswordChange(it, it.isNotEmpty() && InputValidator.validatePassword(it).isValid)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusable()
                            .focusRequester(focusRequester)
                            .then(
                                if (passwordText.isEmpty()) {
                                    // While empty, the field's own semantics are replaced
                                    // entirely, so a screen reader hears only the requirement
                                    // description.
                                    Modifier.clearAndSetSemantics {
                                        contentDescription = emptyFieldDescription
                                    }
                                } else {
                                    // Once text exists, the list of unmet requirements becomes the
                                    // description. It is an empty string when all four checks
                                    // pass.
                                    Modifier.semantics {
                                        role = Role.Checkbox
                                        contentDescription = errorMessageText
                                    }
                                }
                            ),
                        textStyle = MaterialTheme.typography.textMediumSemilight,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                focusManager.clearFocus()
                                keyboardController?.hide()
                            }
                        ),
                        singleLine = true,
                        visualTransformation = if (passwordVisible) {
                            // The toggle only changes how text is drawn; passwordText and the
                            // callback always see the real characters.
                            VisualTransformation.None
                        } else {
                            PasswordVisualTransformation()
                        },
                        interactionSource = interactionSource,
                        cursorBrush = SolidColor(MaterialTheme.colors.colorBorderPrimary),
                        decorationBox = { innerTextField ->
                            if (passwordText.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.password_label),
                                    modifier = Modifier.clearAndSetSemantics {},
                                    color = Color(0xFF717171),
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Normal,
                                    style = MaterialTheme.typography.textSmallRegular
                                )
                            }
                            innerTextField()
                        }
                    )
                }
                // Flips local visibility state, which drives both the transformation above and the
                // icon and label below.
                IconButton(
                    onClick = { passwordVisible = !passwordVisible },
                    modifier = Modifier.size(48.dp)
                ) {
                    // The icon and its spoken label describe the action the button will take: hide
                    // while visible, show while hidden.
                    Icon(
                        painter = painterResource(
                            if (passwordVisible) R.drawable.ic_password_visible else R.drawable.ic_password_hidden
                        ),
                        contentDescription = if (passwordVisible) {
                            stringResource(R.string.hide_password)
                        } else {
                            stringResource(R.string.show_password)
                        },
                        modifier = Modifier.size(18.dp),
                        tint = Color.Black
                    )
                }
            }
            // Acts as the underline. It takes its thickness from focus and its colour from the
            // validation state computed above.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(borderWidth)
                    .background(borderColor)
            )
        }

        // Shows one message chosen by priority in getErrorText and limited to one line. The full
        // list goes only to accessibility.
        if (hasValue && validation.errorFlags > 0) {
            Text(
                text = getErrorText(validation),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp),
                color = Color(0xFFB91332),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp,
                maxLines = 1,
                style = MaterialTheme.typography.textSmallRegular
            )
        }

        // Excluded from semantics. The strength information reaches screen readers only through
        // the field's description.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .clearAndSetSemantics {},
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(
                text = stringResource(R.string.invite_validation_password_info),
                modifier = Modifier.padding(end = 12.dp),
                color = MaterialTheme.colors.colorTextPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            // Strength bars: one filled bar per met requirement
            for (i in 0 until 4) {
                // Bar i is filled when i < metCount. With metCount 2, bars 0 and 1 are filled and
                // bars 2 and 3 are not.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .height(4.dp)
                        .clip(RoundedCornerShape(40))
                        .background(if (i < metCount) Color.Black else Color.LightGray)
                )
            }
        }

        // Excluded from semantics like the bars. The two columns place capital and special on the
        // left, and min length and digit on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .clearAndSetSemantics {},
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                // The map lookup returns a nullable Boolean, so it is compared to true. Each check
                // also requires hasValue, so no tick shows on an empty field even if no flag is
                // set.
                ValidationRow(stringResource(R.string.validation_rule_capital), hasValue && checks["capital"] == true)
                ValidationRow(stringResource(R.string.validation_rule_special), hasValue && checks["special"] == true)
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                ValidationRow(stringResource(R.string.validation_rule_min_length), (hasValue && checks["minLength"] == true))
                ValidationRow(stringResource(R.string.validation_rule_digit), hasValue && checks["digit"] == true)
            }
        }
    }
}

/**
 * One requirement line: the label, then a tick only when isMet is true. Nothing marks an unmet
 * rule.
 */
@Composable
fun ValidationRow(
    label: String,
    isMet: Boolean,
) {
    Row(
        modifier = Modifier.padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ){
        Text(
            text = label,
            color = MaterialTheme.colors.colorTextPrimary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.01.sp,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp
        )
        if(isMet){
            // Decorative only, with no description. Its parent row in PasswordInputField already
            // has its semantics cleared.
            Icon(
                modifier = Modifier.padding(start = 8.dp),
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                tint = Color(0xFF32753D)
            )
        }
    }
}

/**
 * Returns one message: the first match in a fixed priority order. It is called only when
 * errorFlags is positive.
 */
@Composable
fun getErrorText(result: InputValidator.InputValidation): String {
    return when {
        // containsSpaces or bit 2 wins over every requirement bit. For example, flags 0x06 give
        // the spaces message, not the short one.
        result.containsSpaces || result.errorFlags and 2 > 0 -> stringResource(R.string.validation_password_containsSpaces)

        result.errorFlags and 4 > 0 -> stringResource(R.string.validation_short_password)
        result.errorFlags and 8 > 0 -> stringResource(R.string.validation_missingCapital)
        // Special is tested before digit, although its bit is higher. So flags 0x30 give the
        // special message, and the digit message appears only when 0x10 is the sole remaining
        // requirement bit.
        result.errorFlags and 0x20 > 0 -> stringResource(R.string.validation_special)
        result.errorFlags and 0x10 > 0 -> stringResource(R.string.validation_missingNumber)
        else -> stringResource(R.string.default_error)
    }
}
