/*
 * Builds every text style from one helper that fixes the size, line height and weight, both in sp.
 * It then offers them in two ways: as LandeviaTypography for Material 2 themes, and as extension
 * properties on both the Material 2 and Material 3 Typography. The extensions return these
 * file-level constants whatever Typography instance they are called on, so a theme that swaps its
 * typography does not change them. LandeviaTypography sets only seven slots and leaves the rest at
 * Material 2 defaults. Several names share the same values; for example textExtraLargeBold,
 * headingMedium and teaserHeadline are all 24/32 bold.
 */
package core.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Typography as Material3Typography

/**
 * Semilight sits between light and regular.
 */
private val semilight = FontWeight(350)

/**
 * Because the line height is in sp too, it scales with the user's font size along with the text. A
 * 14/20 style keeps its ratio of 1.43 at any scale.
 */
private fun style(size: Int, lineHeight: Int, weight: FontWeight) =
    TextStyle(fontSize = size.sp, lineHeight = lineHeight.sp, fontWeight = weight)

// Text: extra small 12sp, small 14sp, medium 16sp, large 20sp, extra large 24sp
private val textExtraSmallRegularStyle = style(12, 16, FontWeight.Normal)
/**
 * The semilight weight only exists at 12, 14, 16, 20 and 24sp. In the large and extra large sizes,
 * only 20 semilight and 24 bold are defined.
 */
private val textExtraSmallSemilightStyle = style(12, 16, semilight)
private val textSmallRegularStyle = style(14, 20, FontWeight.Normal)
private val textSmallSemilightStyle = style(14, 20, semilight)
private val textMediumRegularStyle = style(16, 24, FontWeight.Normal)
private val textMediumSemilightStyle = style(16, 24, semilight)
private val textLargeSemilightStyle = style(20, 28, semilight)
/**
 * Has the same values as headingMediumStyle and teaserHeadlineStyle, but it is a separate object,
 * so editing one leaves the others as they are.
 */
private val textExtraLargeBoldStyle = style(24, 32, FontWeight.Bold)

// Buttons
private val buttonSmallStyle = style(14, 20, FontWeight.Medium)
/**
 * This is LandeviaTypography.button, so Material 2 buttons under that theme get 16/24 medium
 * without asking for it.
 */
private val buttonMediumStyle = style(16, 24, FontWeight.Medium)

// Headings
private val headlineExtraSmallStyle = style(20, 28, FontWeight.Bold)
/**
 * Set as h5. Material 2 screens have no headingMedium extension and reach this style through h5;
 * Material 3 screens reach it through headingMedium.
 */
private val headingMediumStyle = style(24, 32, FontWeight.Bold)
/**
 * Set as h4, and also returned by the Material 2 headingLarge extension.
 */
private val headingLargeStyle = style(32, 40, FontWeight.Bold)
/**
 * At 28/36 it falls between h5 (24) and h4 (32) and has no Material 2 slot, so it is only
 * reachable through the headline extensions.
 */
private val headlineStyle = style(28, 36, FontWeight.Bold)
private val teaserHeadlineStyle = style(24, 32, FontWeight.Bold)
/**
 * The same size as teaserHeadlineStyle but semilight instead of bold.
 */
private val greetingTextStyle = style(24, 32, semilight)

// Smaller roles
private val toplineStyle = style(14, 20, semilight)
/**
 * Equal in value to textExtraSmallRegularStyle, which is also the caption.
 */
private val conditionTextStyle = style(12, 16, FontWeight.Normal)
/**
 * copy keeps the 16/24 regular base and only adds the underline, so linkText looks like
 * textMediumRegular underlined.
 */
private val underlinedLinkStyle = style(16, 24, FontWeight.Normal).copy(textDecoration = TextDecoration.Underline)
private val counterStyle = style(12, 16, FontWeight.Bold)
private val titleStyle = style(20, 28, FontWeight.Medium)
private val labelRegularStyle = style(14, 20, FontWeight.Normal)
/**
 * Equal in value to textMediumRegularStyle (body1).
 */
private val listItemTextStyle = style(16, 24, FontWeight.Normal)

/**
 * Material 3's default scale, for Material 2 screens that ask for its names.
 */
private val material3Styles = Material3Typography()

/**
 * The Material 2 typography of the app's themes; the styles above are also reached through the
 * extensions below, which ignore their receiver like the colour extensions do.
 */
val LandeviaTypography = Typography(
    h4 = headingLargeStyle,
    h5 = headingMediumStyle,
    h6 = headlineExtraSmallStyle,
    body1 = textMediumRegularStyle,
    body2 = textSmallRegularStyle,
    button = buttonMediumStyle,
    caption = textExtraSmallRegularStyle,
)

// Material 2
val Typography.textExtraSmallRegular: TextStyle get() = textExtraSmallRegularStyle
val Typography.textExtraSmallSemilight: TextStyle get() = textExtraSmallSemilightStyle
val Typography.textSmallRegular: TextStyle get() = textSmallRegularStyle
val Typography.textSmallSemilight: TextStyle get() = textSmallSemilightStyle
val Typography.textMediumRegular: TextStyle get() = textMediumRegularStyle
val Typography.textMediumSemilight: TextStyle get() = textMediumSemilightStyle
val Typography.textLargeSemilight: TextStyle get() = textLargeSemilightStyle
val Typography.textExtraLargeBold: TextStyle get() = textExtraLargeBoldStyle
val Typography.buttonSmall: TextStyle get() = buttonSmallStyle
val Typography.buttonMedium: TextStyle get() = buttonMediumStyle
val Typography.headlineExtraSmall: TextStyle get() = headlineExtraSmallStyle
/**
 * Returns the constant even when a theme's typography overrides h4, so typography.h4 and
 * typography.headingLarge can differ under another theme.
 */
val Typography.headingLarge: TextStyle get() = headingLargeStyle
val Typography.headline: TextStyle get() = headlineStyle
val Typography.linkText: TextStyle get() = underlinedLinkStyle
val Typography.counter: TextStyle get() = counterStyle
val Typography.titleTextStyle: TextStyle get() = titleStyle
val Typography.labelRegular: TextStyle get() = labelRegularStyle
val Typography.listItemStyle: TextStyle get() = listItemTextStyle
/**
 * These four give Material 3's default scale from the single Material3Typography created when the
 * file is loaded, not the app's own styles.
 */
val Typography.displayLarge: TextStyle get() = material3Styles.displayLarge
val Typography.headlineLarge: TextStyle get() = material3Styles.headlineLarge
val Typography.headlineMedium: TextStyle get() = material3Styles.headlineMedium
val Typography.titleMedium: TextStyle get() = material3Styles.titleMedium

// Material 3
val Material3Typography.textExtraSmallRegular: TextStyle get() = textExtraSmallRegularStyle
/**
 * The Material 3 set is a different subset from the Material 2 one. For example,
 * textExtraSmallSemilight, counter and listItemStyle exist only for Material 2, while
 * headingMedium, teaserHeadline, greetingText, topline and conditionText exist only for Material
 * 3.
 */
val Material3Typography.textSmallRegular: TextStyle get() = textSmallRegularStyle
val Material3Typography.textSmallSemilight: TextStyle get() = textSmallSemilightStyle
val Material3Typography.textMediumRegular: TextStyle get() = textMediumRegularStyle
val Material3Typography.textMediumSemilight: TextStyle get() = textMediumSemilightStyle
val Material3Typography.buttonMedium: TextStyle get() = buttonMediumStyle
val Material3Typography.headlineExtraSmall: TextStyle get() = headlineExtraSmallStyle
val Material3Typography.headingMedium: TextStyle get() = headingMediumStyle
val Material3Typography.headline: TextStyle get() = headlineStyle
val Material3Typography.teaserHeadline: TextStyle get() = teaserHeadlineStyle
val Material3Typography.greetingText: TextStyle get() = greetingTextStyle
val Material3Typography.topline: TextStyle get() = toplineStyle
val Material3Typography.conditionText: TextStyle get() = conditionTextStyle
val Material3Typography.linkText: TextStyle get() = underlinedLinkStyle
