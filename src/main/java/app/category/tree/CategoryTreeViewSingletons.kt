/*
 * Provides shared composable pieces for the category tree screen, each stored as a lambda in a
 * single object so every caller reuses the same instance. The title and icon pieces combine
 * focusability with accessibility semantics. The divider is typed to be handed to an
 * animated-visibility block. Two ready-made CategoryTreeView renderings cover a filled success
 * state and the loading state, both with no-op callbacks.
 */
package app.category.tree

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.gender.GenderModel
import shop.category.CategoryState
import app.ui.theme.colorBorderMinimal
import core.ui.theme.headlineLarge

object CategoryTreeViewSingletons {

    val label: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.title),
            modifier = Modifier
                .semantics { this.heading() }
                .focusable(),
            style = MaterialTheme.typography.headlineLarge
        )
    }

    /**
     * The Button role is semantics only; no click handler is attached here, so any click behaviour
     * must come from the caller's surrounding modifier.
     */
    val icon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.icon),
            contentDescription = stringResource(R.string.icon_description),
            modifier = Modifier
                .focusable()
                .semantics { this.role = Role.Button }
                .padding(8.dp),
        )
    }

    /**
     * The AnimatedVisibilityScope receiver lets this be passed directly as AnimatedVisibility
     * content; the body does not use the scope.
     */
    val animatedDivider: @Composable AnimatedVisibilityScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = MaterialTheme.colors.colorBorderMinimal,
            thickness = 1.dp
        )
    }

    /**
     * Exactly one of the four genders, the first, is marked selected.
     */
    val sampleTree: @Composable () -> Unit = {
        val grid = CategoryState.SuccessState(
            genders = listOf(
                GenderModel(name = "Women", id = "1", selected = true),
                GenderModel(name = "Men", id = "2", selected = false),
                GenderModel(name = "Kids", id = "3", selected = false),
                GenderModel(name = "Babies", id = "4", selected = false)
            ),
            categories = CategoryState.sampleCategories()
        )
        CategoryTreeView(grid, {}, {}, {}, {})
    }

    /**
     * LoadingState carries no genders or categories, so this renders the tree before any data has
     * arrived.
     */
    val emptyTree: @Composable () -> Unit = {
        CategoryTreeView(CategoryState.LoadingState, {}, {}, {}, {})
    }
}
