/*
 * Holds one optional value of type q, which defaults to null.
 */
package com.priritra.landevia.data.models

import k.q

data class ExactagUkDataModel(
    val newUk: q?=null
)
