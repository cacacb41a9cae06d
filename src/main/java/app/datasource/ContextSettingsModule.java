/*
 * Builds the SupportedCountriesRepository from a disk data source created for the given context,
 * passing the result through if_.d_2.d.
 */
package app.datasource;

import android.content.Context;

import app.country.SupportedCountriesRepository;

public final class ContextSettingsModule implements if_.e_2 {

    public static SupportedCountriesRepository provideSupportedCountriesRepository (Context context) {
        return if_.d_2.d(DataSourceProvider.INSTANCE.createDiskDataSource(context));
    }
}
