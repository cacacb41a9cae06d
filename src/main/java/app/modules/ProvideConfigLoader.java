/*
 * Provider that returns a y_2 built by NetworkModule.createApiRetrofit from the client, gson and
 * URL provider, passed through if_.d_2.d.
 */
package app.modules;

import Jh.y_2;

import com.priritra.landevia.core.remote.config.manager.UrlProvider;

import rh.z_2;

public final class ProvideConfigLoader implements if_.e_2 {

	public static y_2 provideConfigLoader(NetworkModule networkModule,
			z_2 client,
			com.google.gson.f_2 gson,
			UrlProvider urlProvider) {
		return if_.d_2.d(
				networkModule.createApiRetrofit(
						client,
						gson,
						urlProvider));
	}

}
