/*
 * Abstract base for the Hilt component of views inflated with a fragment context.
 */
package app.di3;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewHolderComponentBase implements ViewWithFragmentComponent, GeneratedComponent {
}
