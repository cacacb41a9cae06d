/*
 * Renders an account menu as a scrollable list in which each entry either opens its only link
 * directly or expands to show its links. MenuItemListWidget walks the entries and builds one
 * MenuItem per entry. Each MenuItem keeps its own expanded flag. A tap on the header either
 * toggles that flag or forwards the entry's first link. Sub-items forward their own link through
 * the same onItemClick callback, so the caller handles navigation in one place. getIconRes turns
 * an entry's icon name into a drawable, or into no icon at all.
 */
package feature.myaccount.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.membership2.LinkEntry
import app.membership2.MenuItemEntry
import myaccount.Drawables
import myaccount.Strings
import app.ui.theme.colorBackgroundPrimary
import app.ui.theme.colorBorderMinimal
import app.ui.theme.colorIconPrimary
import app.ui.theme.colorTextPrimary
import core.ui.theme.textMediumRegular

@Composable
fun MenuItemListWidget(menuItemList: List<MenuItemEntry>, onItemClick: (destination: LinkEntry) -> Unit) {
    val listState = rememberLazyListState()
    // The list is capped at 80 percent of the screen height even though it fills the available
    // size; on an 800dp tall screen, for example, it is never taller than 640dp.
    LazyColumn(
        modifier = Modifier.fillMaxSize().heightIn(max = LocalConfiguration.current.screenHeightDp.dp * 80 / 100),
        state = listState
    ) {
        // Null titles and icon names become empty strings. An empty icon name matches no case in
        // getIconRes, so that entry gets no icon. showDivider is false only for the last entry:
        // with 3 entries, index 2 gives 3 - 1 != 2, which is false.
        itemsIndexed(menuItemList) { index, item ->
            MenuItem(
                title = item.title ?: "",
                iconName = item.iconName ?: "",
                showDivider = menuItemList.size - 1 != index,
                listCollection = item.linksCollection,
                onItemClick = onItemClick
            )
        }
    }
}

@Composable
fun MenuItem(
    title: String,
    iconName: String,
    showDivider: Boolean,
    listCollection: List<LinkEntry>,
    onItemClick: (destination: LinkEntry) -> Unit,
) {
    // Each menu entry starts collapsed and keeps its own expanded flag, independent of the other
    // entries.
    var expanded by remember { mutableStateOf(false) }
    // An entry counts as expandable only with two or more links; with exactly one link, tapping
    // the header acts as a direct link.
    val hasSubItems = listCollection.size > 1
    val haptic = LocalHapticFeedback.current

    Column(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colors.colorBackgroundPrimary)
            .padding(horizontal = 16.dp)
    ) {
        MenuItemHeader(
            title = title,
            iconName = iconName,
            hasSubItems = hasSubItems,
            expanded = expanded,
            onItemClick = {
                if (hasSubItems) {
                    // Haptic feedback fires only when an entry toggles, not when a tap navigates
                    // away.
                    expanded = !expanded
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                } else {
                    // With no sub-items, the header tap forwards the first link straight to the
                    // caller instead of expanding.
                    onItemClick(listCollection[0])
                }
            }
        )

        // Both flags are checked so a non-expandable entry never shows a sub-list. The 500 ms
        // timing matches the arrow rotation in MenuItemHeader.
        AnimatedVisibility(visible = hasSubItems && expanded,
            enter = expandVertically(animationSpec = tween(durationMillis = 500)),
            exit = shrinkVertically(animationSpec = tween(durationMillis = 500))
        ) {
            // The 40dp start indent equals the 24dp header icon plus the title's 16dp start
            // padding, so sub-item text lines up with the header title.
            Column(modifier = Modifier.fillMaxWidth().padding(start = 40.dp)) {
                // Every link is listed, including the first one.
                listCollection.forEach { item ->
                    MenuSubItem(item, onItemClick)
                }
            }
        }

        if (showDivider) {
            // A 1dp line under each entry separates it from the next.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.colorBorderMinimal)
                .size(1.dp)
            )
        }
    }
}

@Composable
fun MenuItemHeader(
    title: String,
    iconName: String,
    hasSubItems: Boolean,
    expanded: Boolean,
    onItemClick: () -> Unit,
) {
    // Both state strings are resolved here because stringResource can only run in composable
    // scope, not inside the semantics block.
    val expandedDescription = stringResource(Strings.stateExpanded)
    val collapsedDescription = stringResource(Strings.stateCollapsed)

    // clickable comes before padding, so the whole 64dp row is tappable. The 16dp vertical padding
    // then leaves 32dp for the icon and title.
    Row(
        modifier = Modifier.fillMaxWidth().height(64.dp)
            .clickable {
                onItemClick()
            }
            .padding(vertical = 16.dp)
            .then(
                if (!hasSubItems) {
                    Modifier.semantics { role = Role.Button }
                } else {
                    // Expandable items announce their expanded state instead of a role
                    Modifier.semantics {
                        // The description joins the title, the text form of Role.Button and the
                        // current state, so it is rebuilt whenever expanded changes.
                        contentDescription =
                            "$title, ${Role.Button}, ${if (expanded) expandedDescription else collapsedDescription}"
                    }
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Unknown icon names give null, so no image is drawn and the title moves to the start
            // of the row.
            getIconRes(iconName)?.let {
                Image(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(it),
                    contentDescription = null,
                )
            }

            Text(
                modifier = Modifier.padding(horizontal = 16.dp)
                    .clearAndSetSemantics {},
                text = title,
                color = MaterialTheme.colors.colorTextPrimary,
                style = MaterialTheme.typography.textMediumRegular
            )
        }

        // The arrow fades in only for expandable entries.
        AnimatedVisibility(
            visible = hasSubItems,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The arrow turns from 0 to 180 degrees, flipping it when the entry is expanded.
            val rotationAngleKey by animateFloatAsState(
                targetValue = if (expanded) 180f else 0f,
                animationSpec = tween(durationMillis = 500),
                label = ""
            )
            Icon(
                modifier = Modifier.size(16.dp).rotate(rotationAngleKey),
                painter = painterResource(Drawables.iconArrow),
                contentDescription = null,
                tint = MaterialTheme.colors.colorIconPrimary,
            )
        }
    }
}


@Composable
fun MenuSubItem(
    menuItem: LinkEntry,
    onItemClick: (destination: LinkEntry) -> Unit,
) {
    // Sub-item rows use the same 64dp height as headers, and each one is marked as a button for
    // accessibility.
    Row(
        modifier = Modifier.height(64.dp).clickable {
            onItemClick(menuItem)
        }
            .semantics { role = Role.Button },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = menuItem.text ?: "",
            color = MaterialTheme.colors.colorTextPrimary,
            style = MaterialTheme.typography.textMediumRegular
        )
    }
}

/**
 * Matching is exact and case-sensitive; any other name, including an empty one, returns null.
 */
fun getIconRes(iconName: String): Int? {
    return when (iconName) {
        "account" -> Drawables.iconAccount
        "orders" -> Drawables.iconOrders
        "payback" -> Drawables.iconPayback
        "place" -> Drawables.iconPlace
        else -> null
    }
}
