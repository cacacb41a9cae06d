package ui.image.loader

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ui.image.core.ImageDisplayOptions

/**
 * An image loaded from the address (or other model) that [imageModel] gives, through Glide.
 */
@Composable
fun NetworkImage(
    imageModel: () -> Any?,
    modifier: Modifier = Modifier,
    imageOptions: ImageDisplayOptions = ImageDisplayOptions(),
) {
    GlideImage(
        imageModel = imageModel,
        modifier = modifier,
        imageOptions = ImageOptions(
            contentDescription = imageOptions.contentDescription,
            contentScale = imageOptions.contentScale,
        ),
    )
}
