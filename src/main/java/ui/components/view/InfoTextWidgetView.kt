/*
 * Renders a Text styled by a variant string. InfoTextWidget passes its arguments unchanged to
 * InfoTextWidgetContent, which picks font size, weight, color and line height from the variant.
 */
package ui.components.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ui.R

// Separate composable for content
@Composable
fun InfoTextWidgetContent(
    text: String,
    variant: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign
) {
    // Only four variant strings match; any other value matches no branch, so nothing is drawn. For
    // example, "smallText" gives 14sp normal black text with no line height set, while "light"
    // takes its color from the light_text color resource.
    when (variant) {
        "defaultText" -> Text(
            text = text,
            color = Color.Black,
            modifier = modifier,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = textAlign,
            lineHeight = 24.sp
        )

        "smallText" -> Text(
            text = text,
            color = Color.Black,
            modifier = modifier,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = textAlign
        )

        "title" -> Text(
            text = text,
            color = Color.Black,
            modifier = modifier,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = textAlign,
            lineHeight = 24.sp
        )

        "light" -> Text(
            text = text,
            color = colorResource(id = R.color.light_text),
            modifier = modifier,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = textAlign,
            lineHeight = 24.sp
        )
    }
}

// Main composable
@Composable
fun InfoTextWidget(
    text: String,
    variant: String,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Start,
) {
    // Here textAlign defaults to Start and modifier has no default, the reverse of
    // InfoTextWidgetContent, so callers must always pass a modifier.
    InfoTextWidgetContent(
        text = text,
        variant = variant,
        modifier = modifier,
        textAlign = textAlign
    )
}
