/*
 * Loads a product image through Glide into a 2:3 box, cropping to fill it and showing a muted
 * background box while loading. The requested pixel width is the screen width in dp multiplied by
 * a fixed factor of 2. That width is passed to buildImageUrl together with the image path.
 */
package app.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.ui.util.ImageSection
import app.ui.util.buildImageUrl
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import app.ui.theme.colorBackgroundMuted

@Composable
fun productImageWidget(imageURL: String) {
    val screenDensity = 2

    val currentScreenWidth = LocalConfiguration.current.screenWidthDp
    // With a 360dp screen this gives 720. The value is remembered without keys, so it is computed
    // once per composition and is not recomputed if screenWidthDp later changes.
    val maximumImageDimensionBasedOnDevice = remember { screenDensity * currentScreenWidth }

    // The model lambda is kept until the image URL changes
    val imageUrl =
        remember(imageURL) {
            {
                // The URL is built lazily inside the lambda that GlideImage receives as its
                // imageModel, rather than being built on every recomposition.
                buildImageUrl(
                    imagePath = imageURL,
                    imageSection = ImageSection.PRODUCTLOGOS,
                    imageWidth = maximumImageDimensionBasedOnDevice,
                )
            }
        }
    // Padding is applied before aspectRatio, so the 8dp bottom gap lies outside the 2:3 area that
    // is clipped and cropped.
    GlideImage(
        imageModel = imageUrl,
        modifier =
            Modifier
                .padding(bottom = 8.dp)
                .aspectRatio(2f / 3f)
                .clip(RectangleShape),
        imageOptions = ImageOptions(contentScale = ContentScale.Crop),
        loading = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colors.colorBackgroundMuted),
            )
        },
    )
}
