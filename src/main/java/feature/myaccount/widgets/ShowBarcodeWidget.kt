/*
 * Draws a padded, clipped card whose rows come from the model's widget list, turning each widget
 * subtype into an info text, a button or a link. The composable reads two parts of the model. The
 * widget list decides what is drawn. The barcode model is not drawn here; it is handed to a new
 * barcode activity when the button is tapped. Link taps are forwarded to the caller through
 * onLinkClick, and any widget subtype not matched below draws nothing.
 */
package feature.myaccount.widgets

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.barcode.ui.MyAccountAndBarcodeViewUiModel
import app.barcode.ui.MyAccountWidget
import com.landevia.feature.barcode.BarcodeViewActivity
import core.ui.resources.R
import ui.components.view.ButtonView
import ui.components.view.InfoTextWidget
import ui.components.view.LinkText
import com.skydoves.landscapist.glide.GlideImage as BarcodeImage
import com.skydoves.landscapist.ImageOptions as BarcodeImageOptions
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.buttonShape
import app.ui.theme.defaultDialogStyle
import core.ui.theme.textSmallSemilight

/**
 * The model supplies both the rows to draw and the payload for the barcode screen, so one model
 * object feeds both the card and the activity it launches.
 */
@Composable
fun ShowBarcodeWidget(
    model: MyAccountAndBarcodeViewUiModel,
    onLinkClick: (url: String) -> Unit
) {
    // The context is read here, during composition, because the button's onClick lambda runs
    // later, outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // Padding comes before clip, so the clip shape covers only the inner area.
    // testTagsAsResourceId exposes test tags such as "showBarcodeButton" as resource IDs for UI
    // automation, and mergeDescendants = false keeps the children as separate semantics nodes.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .clip(defaultDialogStyle.buttonShape)
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true },
        contentAlignment = Alignment.TopStart
    ) {
        // The background is set inside the clipped Box, so the colour follows the clip shape.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.widget_background)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The top spacer adds 24dp. Each row adds its own bottom padding: 16dp for info text
            // and the button, and 32dp for a link.
            Spacer(modifier = Modifier.height(24.dp))
            // Rows are drawn in list order. An empty list leaves only the two spacers, so the
            // content is 24 + 8 = 32dp tall.
            model.myAccountBarcodeViewUIModel.widgets.forEach {
                // Any widget that matches none of the three subtypes falls into the else branch
                // and takes no space.
                when (it) {
                    is MyAccountWidget.InfoTextWidget -> InfoTextWidget(
                        text = it.text,
                        variant = it.variant,
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        )
                    )

                    is MyAccountWidget.IconButtonWidget ->
                        ButtonView(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                                .fillMaxWidth()
                                .testTag("showBarcodeButton"),
                            onClick = {
                                val intent = Intent(
                                    context,
                                    BarcodeViewActivity::class.java
                                ).apply {
                                    // The key string is shared with the code that reads the extra
                                    // in BarcodeViewActivity, so both sides must use the same key.
                                    // The value goes through an Intent putExtra overload, so its
                                    // type must be one an Intent can carry. It is the model
                                    // captured in the latest composition.
                                    putExtra(
                                        "barcodeViewModelKey",
                                        model.barcodeViewUIModel
                                    )
                                }
                                context.startActivity(intent)
                            },
                            colors = ButtonDefaults.buttonColors(
                                Color.White,
                                Color.Black,
                                colorResource(R.color.button_disabled_background),
                                Color.Black
                            ),
                            content = {
                                Row(
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The image URL is supplied lazily through a lambda. The icon
                                    // is 16dp square with 16dp padding on each side, so it takes
                                    // 48dp of the row's width, and ContentScale.Fit keeps its
                                    // aspect ratio inside that box.
                                    BarcodeImage(
                                        imageModel = { it.imageUrl },
                                        modifier = Modifier
                                            .padding(start = 16.dp, end = 16.dp)
                                            .width(16.dp)
                                            .height(16.dp),
                                        imageOptions = BarcodeImageOptions(contentScale = ContentScale.Fit)
                                    )
                                    // The label is capped at one line with an ellipsis, so long
                                    // text cannot grow the button's height.
                                    Text(
                                        text = it.target.text,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        lineHeight = 24.sp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                }
                            }
                        )

                    is MyAccountWidget.LinkWidget -> {
                        // The caller's onLinkClick is passed straight to LinkText, which decides
                        // which URL it reports.
                        LinkText(
                            target = it.target,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 16.dp,
                                    top = 0.dp,
                                    end = 16.dp,
                                    bottom = 32.dp
                                ),
                            style = MaterialTheme.typography.textSmallSemilight,
                            onClick = onLinkClick
                        )
                    }

                    else -> { /* no-op */
                    }
                }
            }
            // The bottom spacer adds 8dp after the last row's own padding; for example, a final
            // link leaves 32 + 8 = 40dp below it.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
