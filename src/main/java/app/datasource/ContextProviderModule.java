/*
 * Builds a UserLocaleResolver from an Android system data source for the given context, passing it
 * through if_.d_2.d.
 */
package app.datasource;

import android.content.Context;

import app.country.UserLocaleResolver;

public final class ContextProviderModule implements if_.e_2 {

    public static UserLocaleResolver provideUserLocaleResolver (Context context) {
        return if_.d_2.d(DataSourceProvider.INSTANCE.createAndroidSystemDataSource(context));
    }
}
