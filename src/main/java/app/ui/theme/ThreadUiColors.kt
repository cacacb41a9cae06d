package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Slots not set here keep the lightColors() defaults.
 */
private val lightColors =
    lightColors(
        primary = Color.White,
        onPrimary = Color.Black,
        secondary = Color.Black,
        onSecondary = Color.White,
        error = Color(0xFFFB4816),
        onSurface = Color(0xFF1B1C17),
    )

// The dark scheme currently reuses the light colors.
private val darkColors = lightColors

/**
 * Read on every access, so the scheme follows the current system theme during composition.
 */
val ThreadUIColors: Colors
    @Composable
    get() = if (isSystemInDarkTheme()) darkColors else lightColors

// Background
fun Colors.colorBackgroundPrimary() = Color(0xFFFFFFFF)

/**
 * These extensions ignore their Colors receiver and return fixed values, so they never change with
 * the scheme.
 */
fun Colors.colorBackgroundPrimaryInverted() = Color(0xFF000000)

fun Colors.colorBackgroundInputEnabled() = Color(0xFFF7F7F7)

fun Colors.colorBackgroundHandlerPrimary() = Color(0xFFCCCCCC)

fun Colors.colorBackgroundButtonPrimaryEnabled() = Color(0XFF000000)

fun Colors.colorBackgroundSnackbarSuccess() = Color(0XFF006645)

fun Colors.colorBackgroundButtonSecondaryEnabled() = Color(0XFFFFFFFF)

fun Colors.colorBackgroundButtonPrimaryDisabled() = Color(0xFFF2F2F2)

fun Colors.colorBackgroundMuted() = Color(0xFFF2F2F2)

fun Colors.colorBackgroundSwitchOnDisabled() = Color(0xFF999999)

fun Colors.colorBackgroundMembership() = Color(0XFFF3BA40)

fun Colors.colorBackgroundListPressed() = Color(0XFFE5E5E5)

// Text
fun Colors.colorTextPrimary() = Color(0XFF000000)

fun Colors.colorTextPrimaryInverted() = Color(0XFFFFFFFF)

fun Colors.colorTextSecondary() = Color(0XFF666666)

fun Colors.colorTextButtonPrimaryEnabled() = Color(0XFFFFFFFF)

/**
 * Black at 30% opacity.
 */
fun Colors.colorTextMuted() = Color(0XFF000000).copy(alpha = 0.3f)

fun Colors.colorTextSale() = Color(0XFFCC0E26)

// Borders
fun Colors.colorBorderPrimary() = Color(0XFF202020)

fun Colors.colorBorderSecondary() = Color(0xFFE5E5E5)

/**
 * An alpha byte of 0x1A is 26/255, about 10% opacity black.
 */
fun Colors.colorBorderMinimal() = Color(0X1A000000)

fun Colors.colorBorderNegative() = Color(0XFFDD360C)

// Icons
fun Colors.colorIconPrimary() = Color(0XFF000000)

fun Colors.colorIconPrimaryInverted() = Color(0XFFFFFFFF)

fun Colors.colorBorderButtonSecondaryEnabled() = Color(0XFF000000)

fun Colors.colorNeutralsWarmGray200() = Color(0XFFDEDED9)

/**
 * Not a Colors slot; it is available only through this extension.
 */
fun Colors.onSurfaceVariant() = Color(0XFF45483C)
