/*
 * Renders the barcode widget only when a model is present, and routes its link clicks to the
 * item's navigationManager, dropping them while that is null.
 */
@file:JvmName("BarcodeWidgetViewModelKt")

package com.priritra.landevia.domain.models.account

import androidx.compose.runtime.Composable
import app.barcode.ui.MyAccountAndBarcodeViewUiModel
import feature.myaccount.widgets.ShowBarcodeWidget

@Composable
fun BarcodeWithViewModel( viewModel: BarcodeWidgetViewModel, model: MyAccountAndBarcodeViewUiModel?) = with(viewModel) {
        model?.let {
            ShowBarcodeWidget(
                model = it,
                onLinkClick = { link ->
                    navigationManager?.dispatchLink(link)
                },
            )
        }
}
