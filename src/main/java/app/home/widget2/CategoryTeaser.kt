/*
 * Draws a home-screen category teaser: a colored panel with an optional headline above a
 * horizontally scrolling row of image tiles. CategoryTeaser picks theme colors where the entry
 * gives none and passes everything to CategoryTeaserBody. CategoryTeaserBody sizes the panel by
 * screen height and fills CategorySlider with CategoryTeaserTile items. CategorySlider adds list
 * semantics and edge spacing around each tile. A tile click is reported through the optional
 * tracker, so with a null tracker clicks are not recorded.
 */
package app.home.widget2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.home.PersonalizedAppHomeTracker
import app.home.R
import app.home.widget.CategoryTeaserTileWidgetModel
import app.home.widget.CategoryTeaserWidgetEntry
import app.home.widget.GenderCategory
import core.ui.text.toAnnotatedString
import app.ui.util.ScreenSize
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import app.ui.theme.colorBackgroundPrimary
import app.ui.theme.colorTextPrimary
import core.ui.theme.headingMedium
import core.ui.theme.headlineExtraSmall
import core.ui.theme.textExtraSmallRegular
import core.ui.theme.textMediumRegular

/**
 * Lays tiles out in a lazy horizontal row and leaves how each tile looks to itemContent, which
 * gets the tile's index so callers can report its position.
 */
@Composable
fun CategorySlider(
    categories: List<CategoryTeaserTileWidgetModel>,
    itemContent: @Composable LazyItemScope.(index: Int, categories: CategoryTeaserTileWidgetModel) -> Unit,
) {
    // With an empty list nothing is emitted at all, not even an empty row or its spacing.
    if (categories.isNotEmpty()) LazyRow(
        modifier = Modifier.semantics(mergeDescendants = false) {
            // Declares the row as a one-row grid with one column per tile, so accessibility
            // services can announce how many tiles there are.
            collectionInfo = CollectionInfo(rowCount = 1, columnCount = categories.size)
        },
        horizontalArrangement = Arrangement.spacedBy(space = 16.dp),
    ) {
        // The first item gets a leading 16dp spacer and the last a trailing one; with a single
        // tile, index 0 is also lastIndex 0, so that item gets both.
        items(categories.size) { index ->
            if (index == 0) Spacer(Modifier.width(width = 16.dp))

            Box(
                modifier = Modifier.semantics {
                    // Column index matches the item index, in line with the single-row
                    // CollectionInfo above.
                    collectionItemInfo =
                        CollectionItemInfo(rowIndex = 0, rowSpan = 1, columnIndex = index, columnSpan = 1)
                },
            ) {
                itemContent(index, categories[index])
            }

            if (index == categories.lastIndex) Spacer(Modifier.width(width = 16.dp))
        }
    }
}

/**
 * Resolves the entry's optional colors against the current theme; position defaults to null, which
 * the body later turns into a fallback for tracking.
 */
@Composable
fun CategoryTeaser(
    categoryTeaserWidgetEntry: CategoryTeaserWidgetEntry,
    position: Int? = null,
    tracker: PersonalizedAppHomeTracker?,
) {
    val internalName = categoryTeaserWidgetEntry.internalName
    val headline = categoryTeaserWidgetEntry.headline
    // A missing entry color falls back to the theme's primary background, and a missing text color
    // to the primary text color.
    val backgroundColor = categoryTeaserWidgetEntry.backgroundColor
        ?: MaterialTheme.colorScheme.colorBackgroundPrimary
    val textColor = categoryTeaserWidgetEntry.textColor
        ?: MaterialTheme.colorScheme.colorTextPrimary

    CategoryTeaserBody(
        internalName = internalName,
        headline = headline,
        backgroundColor = backgroundColor,
        textColor = textColor,
        categories = categoryTeaserWidgetEntry.tiles,
        position = position,
        tracker = tracker,
    )
}

/**
 * Builds the teaser panel: background, test tag, optional accessible headline, then the tile
 * slider whose clicks are sent to the tracker.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CategoryTeaserBody(
    internalName: String?,
    headline: String?,
    backgroundColor: Color,
    textColor: Color,
    categories: List<CategoryTeaserTileWidgetModel>,
    position: Int?,
    tracker: PersonalizedAppHomeTracker?,
) {
    val configs = LocalConfiguration.current

    // Keyed on screen height, so the value is computed again only when the configured height
    // changes; it is the panel's minimum height in dp per screen size class.
    val height = remember(configs.screenHeightDp.dp) {
        val screenSize = configs.screenHeightDp.dp.let { ScreenSize.fromHeightDp(it) }

        when (screenSize) {
            ScreenSize.SMALL -> 320
            ScreenSize.MEDIUM -> 480
            ScreenSize.BIG -> 520
        }
    }

    // testTagsAsResourceId exposes the "CategoryTeaser" tag to UI automation tools as a resource
    // id.
    Box(
        modifier = Modifier
            .background(backgroundColor)
            .semantics { testTagsAsResourceId = true }
            .testTag("CategoryTeaser")
    ) {
        Column(
            modifier = Modifier
                .defaultMinSize(minHeight = height.dp)
                .padding(top = 30.dp, bottom = 30.dp)
        ) {
            if (headline != null) {
                // The headline is only shown when it would be visible on the background
                if (backgroundColor != textColor) {
                    val countLabel = stringResource(R.string.category_teaser_count_label)
                    val typeLabel = stringResource(R.string.category_teaser_type_label)
                    Text(
                        text = headline.toAnnotatedString(),
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                            .focusable()
                            .semantics {
                                // With headline "Shoes" and 5 tiles this reads "Shoes, " followed
                                // by the type label, then "5 " and the count label.
                                contentDescription = "$headline, $typeLabel, ${categories.size} $countLabel"
                                heading()
                            },
                        color = textColor,
                        style = MaterialTheme.typography.headingMedium,
                    )
                }
            }

            // On click, a null position is reported as GenderCategory.Other.position, a tile
            // without a link URL is reported with an empty string, and positionCategory is the
            // tile's index in the row.
            CategorySlider(categories = categories) { index, categoryTile ->
                CategoryTeaserTile(
                    categoryTile = categoryTile,
                    onTeaserClick = {
                        tracker?.trackCategoryClicked(
                            position = position ?: GenderCategory.Other.position,
                            subcategory = internalName,
                            url = categoryTile.categoryLink?.url ?: "",
                            positionCategory = index,
                        )
                    },
                )
            }
        }
    }
}

/**
 * Shows one tile: an image box of fixed height and aspect ratio, with headline, topline,
 * description and link text beneath it; the whole tile calls onTeaserClick.
 */
@Composable
fun CategoryTeaserTile(
    categoryTile: CategoryTeaserTileWidgetModel,
    onTeaserClick: () -> Unit,
) {
    val configs = LocalConfiguration.current

    // Same screen-size lookup as the panel, but giving the image height in dp, again computed
    // afresh only when screen height changes.
    val height = remember(configs.screenHeightDp.dp) {
        val screenSize = configs.screenHeightDp.dp.let { ScreenSize.fromHeightDp(it) }

        when (screenSize) {
            ScreenSize.SMALL -> 210
            ScreenSize.MEDIUM -> 320
            ScreenSize.BIG -> 360
        }
    }

    // The clickable sits on the whole layout, so the image and every text below it start the same
    // click.
    ConstraintLayout(
        modifier = Modifier.clickable(onClick = onTeaserClick)
    ) {
        val (image, texts) = createRefs()

        Box(
            modifier = Modifier
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Constraints only wrap content here; the height and aspectRatio modifiers
                    // below fix the size, e.g. height 320dp at ratio 0.6666667 gives a width of
                    // about 213dp.
                    this.height = Dimension.wrapContent
                    width = Dimension.wrapContent
                }
                .height(height.dp)
                .aspectRatio(0.6666667f)
                .semantics { role = Role.Image }
        ) {
            // The image gets no content description of its own; the enclosing box only carries the
            // Image role.
            GlideImage(
                imageModel = { categoryTile.imageUrl },
                modifier = Modifier.fillMaxSize(),
                imageOptions = ImageOptions(
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                ),
                previewPlaceholder = R.drawable.category_teaser_placeholder,
            )
        }

        Column(
            modifier = Modifier.constrainAs(texts) {
                // The text column hangs from the image's bottom, and its start and end are tied to
                // the image's, so with fillToConstraints the texts are exactly as wide as the
                // image and wrap instead of widening the tile.
                top.linkTo(image.bottom)
                start.linkTo(image.start)
                end.linkTo(image.end)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            }
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight with fill = false lets a long headline shrink to the row's width without
                // stretching a short one.
                categoryTile.headline?.let {
                    Text(
                        text = it.toAnnotatedString(),
                        modifier = Modifier.weight(1f, fill = false),
                        color = MaterialTheme.colorScheme.colorTextPrimary,
                        style = MaterialTheme.typography.headlineExtraSmall
                    )
                }
            }
            // Each optional text is left out when null, and the 4dp top padding goes with it.
            categoryTile.topline?.let {
                Text(
                    text = it, modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.colorTextPrimary,
                    style = MaterialTheme.typography.textExtraSmallRegular
                )
            }

            categoryTile.description?.let {
                Text(
                    text = it, modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.colorTextPrimary,
                    style = MaterialTheme.typography.textExtraSmallRegular
                )
            }

            val ariaLabel = categoryTile.categoryLink?.ariaLabel
            val linkText = categoryTile.categoryLink?.text
            // The link text has no click handler of its own; taps on it reach the tile's
            // clickable.
            if (linkText != null) {
                Text(
                    text = linkText,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clearAndSetSemantics {
                            role = Role.Button
                            // Falls back to the visible text when no label is given
                            contentDescription = ariaLabel?.takeIf { it.isNotEmpty() } ?: linkText
                        },
                    textDecoration = TextDecoration.Underline,
                    style = MaterialTheme.typography.textMediumRegular,
                )
            }
        }
    }
}
