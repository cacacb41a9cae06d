package com.priritra.landevia.domain.models

import com.xwray.groupie.Group

/**
 * A Groupie group that also exposes a string id, so widgets can be told apart.
 */
interface WidgetViewModel : Group {
    val id: String
}
