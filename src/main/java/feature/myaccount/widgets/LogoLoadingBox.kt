/*
 * Shows a remote logo in a clickable 240×60 dp area, loaded through Glide by the landscapist
 * GlideImage composable. While the logo loads, LoadingView draws a black spinner over the
 * PlaceholderView gradient. If loading fails, ErrorView draws a 24 dp drawable over the same
 * gradient. Both fallback states get the image's 240×60 dp size, so the area keeps its size in
 * every state.
 */
package feature.myaccount.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ui.components.view.DesignElements

/**
 * The outer Box fills all available space whatever modifier is passed in; the caller's modifier
 * sizes only the gradient placeholder, and the icon sits centred on top.
 */
@Composable
fun ErrorView(@DrawableRes iconRes: Int, modifier: Modifier = Modifier) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        PlaceholderView(modifier = modifier)
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }
}


/**
 * The caller's modifier here applies both to the centring Box and to the placeholder under the
 * spinner.
 */
@Composable
fun LoadingView(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        PlaceholderView(modifier = modifier)
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color.Black
        )
    }
}

@Composable
fun LogoLoadingBox(iconUrl: String, errorIcon: Int, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // ContentScale.Fit keeps the logo's aspect ratio inside 240×60 dp, so a square logo shows
        // at most 60×60 dp; clicks register only on this area, not on the padded outer Box.
        GlideImage(
            imageModel = { iconUrl },
            modifier = Modifier
                .size(240.dp, 60.dp)
                .clickable {
                    onClick()
                },
            imageOptions = ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            ),
            loading = {
                LoadingView(modifier = Modifier.size(240.dp, 60.dp))
            },
            failure = {
                ErrorView(iconRes = errorIcon, modifier = Modifier.size(240.dp, 60.dp))
            }
        )
    }
}

/**
 * The same modifier sizes both the wrapping Box and the gradient, which runs top to bottom with an
 * 8f corner radius.
 */
@Composable
fun PlaceholderView(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        DesignElements.GradientBox(
            topColor = Color(0xFFDEDFDA),
            bottomColor = Color(0xFFEFEFEF),
            direction = DesignElements.GradientDirection.TopToBottom,
            modifier = modifier.align(Alignment.Center),
            cornerRadius = 8f
        )
    }
}
