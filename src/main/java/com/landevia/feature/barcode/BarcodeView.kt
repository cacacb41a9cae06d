/*
 * Chooses the screen from the state type, and for Success stacks the model's widgets in the order
 * the model lists them, below a close button at the top right. The barcode is not loaded as an
 * image but drawn on the device with ZXing as a CODE_128 bitmap from the barcode string. That
 * bitmap is remembered per barcode value, so recompositions reuse it and only a new value encodes
 * it again.
 */
package com.landevia.feature.barcode

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.barcode.ui.BarcodeViewWidget
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import state.BarcodeViewState
import ui.components.view.ErrorView
import ui.components.view.InfoTextWidget
import ui.components.view.LoadingScreen

/**
 * The loyalty card screen: progress, the card's widgets (texts and the member's barcode), or the
 * error screen whose retry fetches the barcode again. The close button ends the screen.
 */
@Composable
fun renderBarcodeView(
    state: BarcodeViewState,
    refetchBarcodeOnClick: () -> Unit,
    closeDialog: () -> Unit,
) {
    // Only the Success branch has a close button; while loading or on error, closeDialog cannot be
    // reached from this screen, and leaving it is up to the host.
    when (state) {
        is BarcodeViewState.Loading -> LoadingScreen(modifier = Modifier.fillMaxSize())
        is BarcodeViewState.Error -> ErrorView(errorData = state.errorData, onRetryButtonPressed = refetchBarcodeOnClick)
        is BarcodeViewState.Success -> Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Aligned to the end inside a column that centres its children; the "closeButton" tag
            // lets tests find it.
            IconButton(onClick = closeDialog, modifier = Modifier.align(Alignment.End).testTag("closeButton")) {
                Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(R.string.close))
            }
            state.barcodeViewUiModel.widgets.forEach { widget ->
                when (widget) {
                    is BarcodeViewWidget.InfoTextWidget ->
                        InfoTextWidget(text = widget.text, variant = widget.variant, modifier = Modifier.fillMaxWidth())
                    is BarcodeViewWidget.BarcodeWidget -> {
                        // Keyed on the barcode string, so an unchanged value keeps the same bitmap
                        // and a different one is encoded again.
                        val bitmap = remember(widget.barcode) {
                            // Encodes at 600 by 200 pixels during composition. Content that
                            // CODE_128 cannot encode makes the encoder throw, and nothing here
                            // catches it.
                            BarcodeEncoder().encodeBitmap(widget.barcode, BarcodeFormat.CODE_128, 600, 200)
                        }
                        // The 3:1 bitmap is fitted into the full width and 120dp of height,
                        // keeping its proportions. The content description is the barcode string
                        // itself, so screen readers read out the number.
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = widget.barcode,
                            modifier = Modifier.fillMaxWidth().height(120.dp).testTag("barcode"),
                        )
                    }
                }
            }
        }
    }
}
