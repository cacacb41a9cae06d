package galtatix

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import resources.R
import ui.state.SaveBirthdateUiState

/**
 * Each lambda is built once and reused; the second shows GaltaTixView with a default
 * SaveBirthdateUiState and callbacks that do nothing.
 */
internal object GaltaTixSingletons {
    // Lambda 1
    internal val galtaTixLambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_collect_birthday),
            contentDescription = null,
        )
    }

    // Lambda 2
    internal val galtaTixLambda2: @Composable () -> Unit = {
        GaltaTixView(
            saveUserBirthdayUiState = SaveBirthdateUiState(),
            onSurpriseMeClicked = {},
            onClose = {},
            onSuccessful = {},
            onError = {}
        )
    }
}
