/*
 * Stateless: the close button only reports through onClose, and hiding the sheet is up to the
 * caller. The column fills the width, puts the button at its end and has the text below it.
 */
package com.priritra.landevia.domain.models.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The info sheet's content: a close button and the info text.
 */
@Composable
fun BottomSheet(infoText: String, onClose: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) {
            Icon(Icons.Filled.Close, contentDescription = "Close")
        }
        // With the column's 16dp padding, this leaves 40dp below the text.
        Text(text = infoText, modifier = Modifier.padding(bottom = 24.dp))
    }
}
