/*
 * Provides the product page API by handing a Retrofit instance to the ApiServiceModule singleton
 * and returning the result through Provisions.checkNotNull.
 */
package app.di7;

import app.api.product.ProductPageApi;
import inject.ProviderFactory;
import inject.Provisions;
import retrofit2.Retrofit;

public final class DataModelFactory implements ProviderFactory {
  public static ProductPageApi provideApiService(Retrofit retrofit) {
    return Provisions.checkNotNull(ApiServiceModule.INSTANCE.provideApiService(retrofit));
  }
}
