/*
 * Common type for account widgets; each implementation names itself through typename.
 */
package com.landevia.data.myaccount.model

interface MyAccountWidgetDataModel {
    val typename: String
}
