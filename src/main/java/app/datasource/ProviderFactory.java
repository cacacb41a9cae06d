/*
 * Combines a SupportedCountriesRepository and a UserLocaleResolver into a LocaleDataSource through
 * RepositoryFactory, taking the two objects the sibling context modules provide.
 */
package app.datasource;

import app.country.SupportedCountriesRepository;
import app.country.UserLocaleResolver;
import app.locale3.LocaleDataSource;

public final class ProviderFactory implements if_.e_2 {

    public static LocaleDataSource provideLocaleDataSource (SupportedCountriesRepository supportedCountriesRepository, UserLocaleResolver userLocaleResolver) {
        return if_.d_2.d(RepositoryFactory.INSTANCE.createRepository(supportedCountriesRepository, userLocaleResolver));
    }
}
