/*
 * Builds the repository from a network data source by delegating to the RepositoryModule singleton
 * and returning the result through Provisions.checkNotNull.
 */
package app.di7;

import zennotor.PopNetworkDataSource;
import inject.ProviderFactory;
import inject.Provisions;
import pop.repository.PopRepository;

public final class StateFactory implements ProviderFactory {
  public static PopRepository provideRepository(PopNetworkDataSource networkDataSource) {
    return Provisions.checkNotNull(RepositoryModule.INSTANCE.provideRepository(networkDataSource));
  }
}
