/*
 * Renders the screen shown after a newsletter subscription succeeds, built from a
 * SuccessfulSubscriptionViewDataModel. NewsletterSubscriptionSuccesfulView hands the model and
 * close callback to ViewContent. ViewContent puts the model title in a centered top bar and walks
 * model.widgets in list order, drawing text, icon-row or button widgets in one centered column.
 * IconUiWidget draws a single icon inside an icon row. No state is kept here; the only way out is
 * the onClose callback, which the button widget calls.
 */
package feature.myaccount.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.landevia.data.myaccount.model.widget.SuccessfulSubscriptionViewDataModel
import com.landevia.data.myaccount.model.widget.SuccessfulSubscriptionViewWidgetDataModel
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ui.components.view.LandeviaTextButton
import core.ui.theme.buttonMedium

/**
 * Draws one icon as a 28dp square with 12dp on each side, so each icon takes 52dp of row width.
 */
@Composable
fun IconUiWidget(imageUrl: String) {
    Row(
        modifier = Modifier.padding(start = 12.dp, end = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ContentScale.Fit scales the whole image to fit inside the 28dp square without cropping.
        GlideImage(
            imageModel = { imageUrl },
            modifier = Modifier.size(28.dp),
            imageOptions = ImageOptions(
                contentDescription = "",
                contentScale = ContentScale.Fit
            )
        )
    }
}

@Composable
fun NewsletterSubscriptionSuccesfulView(model: SuccessfulSubscriptionViewDataModel, onClose: () -> Unit) {
    // Pure pass-through: the same model and callback reach ViewContent unchanged.
    ViewContent(model, onClose)
}

@Composable
fun ViewContent(model: SuccessfulSubscriptionViewDataModel, onClose: () -> Unit) {
    // The content lambda's padding value is the space the Scaffold reserves for the top bar, so it
    // is added to the column's own margins.
    Scaffold(topBar = {
        TopAppBar(title = {
            Text(
                text = model.title,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        })
    }, content = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = it.calculateStartPadding(LayoutDirection.Ltr) + 16.dp,
                    top = it.calculateTopPadding() + 16.dp,
                    end = it.calculateEndPadding(LayoutDirection.Ltr) + 16.dp,
                    bottom = it.calculateBottomPadding() + 16.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Widgets render top to bottom in list order; an empty list leaves just the top bar
            // and an empty column.
            model.widgets.forEach {
                // The 24dp gap is added before every widget, so the first widget also sits 24dp
                // below the column's padding. Widget types that fall to else still leave a gap.
                Spacer(modifier = Modifier.height(24.dp))
                when (it) {
                    is SuccessfulSubscriptionViewWidgetDataModel.TextWidget -> {
                        // Only the known text widget ids are rendered
                        when (it.id) {
                            "header" -> {
                                HeaderUiWidget(text = it.text)
                            }
                            "headerDescription" -> {
                                HeaderDescriptionUiWidget(text = it.text)
                            }
                        }
                    }
                    is SuccessfulSubscriptionViewWidgetDataModel.ImagesWidget -> {
                        // The icon row always sits in a 120dp tall rounded strip. An empty icons
                        // list still draws the empty strip.
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .height(120.dp)
                                .fillMaxWidth()
                                .background(color = Color(0xFFEEECE4), shape = RoundedCornerShape(8.dp))
                        ) {
                            // With Arrangement.Center a few icons sit centered; once they fill the
                            // width, the row scrolls horizontally.
                            LazyRow(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Here it is still the ImagesWidget, so each index looks up one
                                // entry in its icons list.
                                items(it.icons.size) { index ->
                                    IconUiWidget(it.icons[index].imageUrl)
                                }
                            }
                        }
                    }
                    is SuccessfulSubscriptionViewWidgetDataModel.ButtonWidget -> {
                        // Only target.text is read from the target; a tap always calls onClose,
                        // whatever else the target holds.
                        LandeviaTextButton(
                            text = it.target.text,
                            textStyle = MaterialTheme.typography.buttonMedium.copy(fontWeight = FontWeight.Bold),
                            onClick = onClose
                        )
                    }
                    else -> {}
                }
            }
        }
    })
}
