/*
 * Defines the app's Material color palette and a set of named colors as extension properties on
 * Material Colors and Material 3 ColorScheme. The palette is picked at composition time from the
 * system dark-theme setting, though both branches yield the same instance. Each named color is a
 * fixed value. The Colors extensions ignore their receiver, and the ColorScheme ones read the
 * Colors extension through the light palette, so every screen gets the same value whichever theme
 * or scheme it uses.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Slots not passed here keep the defaults of Material's lightColors.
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
 * The getter is composable because isSystemInDarkTheme reads the current configuration, so this
 * property can only be read inside a composition.
 */
val ThreadUIColors: Colors
    @Composable
    get() = if (isSystemInDarkTheme()) darkColors else lightColors

// Background
val Colors.colorBackgroundPrimary: Color get() = Color(0xFFFFFFFF)

val Colors.colorBackgroundPrimaryInverted: Color get() = Color(0xFF000000)

val Colors.colorBackgroundInputEnabled: Color get() = Color(0xFFF7F7F7)

val Colors.colorBackgroundHandlerPrimary: Color get() = Color(0xFFCCCCCC)

val Colors.colorBackgroundButtonPrimaryEnabled: Color get() = Color(0XFF000000)

val Colors.colorBackgroundSnackbarSuccess: Color get() = Color(0XFF006645)

val Colors.colorBackgroundButtonSecondaryEnabled: Color get() = Color(0XFFFFFFFF)

val Colors.colorBackgroundButtonPrimaryDisabled: Color get() = Color(0xFFF2F2F2)

val Colors.colorBackgroundMuted: Color get() = Color(0xFFF2F2F2)

val Colors.colorBackgroundSwitchOnDisabled: Color get() = Color(0xFF999999)

val Colors.colorBackgroundMembership: Color get() = Color(0XFFF3BA40)

val Colors.colorBackgroundListPressed: Color get() = Color(0XFFE5E5E5)

// Text
val Colors.colorTextPrimary: Color get() = Color(0XFF000000)

val Colors.colorTextPrimaryInverted: Color get() = Color(0XFFFFFFFF)

val Colors.colorTextSecondary: Color get() = Color(0XFF666666)

val Colors.colorTextButtonPrimaryEnabled: Color get() = Color(0XFFFFFFFF)

/**
 * Black at 30 percent opacity, so the tone that shows depends on the background behind the text.
 */
val Colors.colorTextMuted: Color get() = Color(0XFF000000).copy(alpha = 0.3f)

val Colors.colorTextSale: Color get() = Color(0XFFCC0E26)

// Borders
val Colors.colorBorderPrimary: Color get() = Color(0XFF202020)

val Colors.colorBorderSecondary: Color get() = Color(0xFFE5E5E5)

/**
 * Unlike the opaque entries, this value carries a partial alpha byte in its ARGB form, so it
 * blends with whatever lies beneath.
 */
val Colors.colorBorderMinimal: Color get() = Color(0X1A000000)

val Colors.colorBorderNegative: Color get() = Color(0XFFDD360C)

// Icons
val Colors.colorIconPrimary: Color get() = Color(0XFF000000)

val Colors.colorIconPrimaryInverted: Color get() = Color(0XFFFFFFFF)

val Colors.colorBorderButtonSecondaryEnabled: Color get() = Color(0XFF000000)

val Colors.colorNeutralsWarmGray200: Color get() = Color(0XFFDEDED9)

val Colors.onSurfaceVariant: Color get() = Color(0XFF45483C)

// The same values for screens drawn with Material 3, read from its ColorScheme.
val ColorScheme.colorBackgroundPrimary: Color get() = lightColors.colorBackgroundPrimary

/**
 * The receiver is ignored and the value comes from lightColors, even when a dark scheme is in use.
 */
val ColorScheme.colorBackgroundButtonSecondaryEnabled: Color get() = lightColors.colorBackgroundButtonSecondaryEnabled

val ColorScheme.colorBackgroundMembership: Color get() = lightColors.colorBackgroundMembership

val ColorScheme.colorTextPrimary: Color get() = lightColors.colorTextPrimary

val ColorScheme.colorTextButtonPrimaryEnabled: Color get() = lightColors.colorTextButtonPrimaryEnabled

val ColorScheme.colorTextSale: Color get() = lightColors.colorTextSale

val ColorScheme.colorBorderButtonSecondaryEnabled: Color get() = lightColors.colorBorderButtonSecondaryEnabled
