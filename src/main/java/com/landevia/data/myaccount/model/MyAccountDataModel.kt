/*
 * Holds an account page's title, variant and ordered mix of widget models.
 */
package com.landevia.data.myaccount.model

data class MyAccountDataModel(
    val title: String,
    val variant: String,
    val widgets: List<MyAccountWidgetDataModel>
)
