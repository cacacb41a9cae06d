/*
 * Holds three composable lambdas as mutable properties of a single object: a header text read from
 * a string resource, an image whose painter and content description both come from resources, and
 * a lazy-list item body that calls showMessage.
 */
package app.injection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import myaccount.R

object ContactComposableSingletons {

    var lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.contact_header),
            modifier = Modifier.h(),
            textAlign = TextAlign.f()
        )
    }

    var lambda2: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.contact_image),
            contentDescription = stringResource(R.string.contact_image_description)
        )
    }

    /**
     * The LazyItemScope receiver means this lambda can only be invoked from inside a lazy list
     * item, and being a var it can be reassigned at runtime.
     */
    var lambda3: @Composable LazyItemScope.() -> Unit = {
        showMessage()
    }
}
