/*
 * Abstract base for the service-scoped Hilt component, which also injects through ServiceInjector.
 */
package app.di3;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import service.ServiceInjector;

public abstract class ReceiverComponentBase implements ServiceInjector, ServiceComponent, GeneratedComponent {
}
