/*
 * Abstract base for the view-model-scoped Hilt component. Its entry point supplies the view-model
 * providers that HiltViewModelFactory looks up.
 */
package app.di3;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class WorkerComponentBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
