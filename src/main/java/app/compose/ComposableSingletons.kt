/*
 * Holds one shared composable lambda that draws the account image, with its content description
 * read from the localized string resources.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import myaccount.R

object ComposableSingletons {
  val content: @Composable (() -> Unit) = { //NOSONAR
    Image(
      painter = painterResource(R.drawable.my_account_image),
      contentDescription = stringResource(R.string.my_account_image_description),
    )
  }
}
