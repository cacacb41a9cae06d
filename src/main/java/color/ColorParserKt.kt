package color

import androidx.compose.ui.graphics.Color
import java.util.Locale
import android.graphics.Color as AndroidColor

fun String?.parseHexColor(): Color? {
    if (this == null || this.length == 0) return null
    if (!this.contains("#")) return null
    val colorVal = this.trimStart('#')
    // Expands the short form (#abc) to the full form (#aabbcc)
    val finalColor =
        if (colorVal.length == 3) {
            "" + colorVal[0] + colorVal[0] + colorVal[1] + colorVal[1] + colorVal[2] + colorVal[2]
        } else {
            colorVal
        }
    val finalColor2 = finalColor.uppercase(Locale.ROOT)
    // parseColor throws IllegalArgumentException on a malformed value. For example, "#abc" becomes
    // "#AABBCC".
    val intColor = try {
        AndroidColor.parseColor("#$finalColor2")
    } catch (e: IllegalArgumentException) {
        return null
    }
    return Color(intColor)
}

/**
 * Matches only exact lowercase "black" and "white". Null and any other text give defaultColor.
 */
fun String?.parseNamedColor(defaultColor: Color = Color.White): Color {
    return when (this) {
        "black" -> Color.Black
        "white" -> Color.White
        else -> defaultColor
    }
}

@JvmName("parseHexColorOf")
fun parseHexColor(value: String?): Color? = value.parseHexColor()

@JvmName("parseNamedColorOf")
fun parseNamedColor(value: String?): Color = value.parseNamedColor()

/**
 * A hex colour ("#rgb" or "#rrggbb") when the text is one, else a named colour, else white.
 */
fun String?.parseColorOrDefault(): Color = parseHexColor() ?: parseNamedColor()
