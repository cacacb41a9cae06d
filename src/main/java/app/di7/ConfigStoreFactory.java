/*
 * Supplies the network data source to dependency injection: one static method hands the
 * configuration manager, product page API and Gson to the NetworkDataSourceModule singleton and
 * passes its result through Provisions.checkNotNull before returning it.
 */
package app.di7;

import app.api.product.ProductPageApi;
import zennotor.PopNetworkDataSource;
import inject.ProviderFactory;
import inject.Provisions;

import com.priritra.landevia.core.remote.config.manager.ConfigurationManager;
import com.google.gson.Gson;

public final class ConfigStoreFactory implements ProviderFactory {
  public static PopNetworkDataSource provideNetworkDataSource(
      ConfigurationManager configurationManager, ProductPageApi productPageApi, Gson gson) {
    return Provisions.checkNotNull(NetworkDataSourceModule.INSTANCE.provideNetworkDataSource(configurationManager, productPageApi, gson));
  }
}
