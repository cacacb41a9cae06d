/*
 * Same pattern without a gson argument: NetworkModule.createPlainRetrofit builds the y_2 from the
 * client and the URL provider.
 */
package app.modules;

import Jh.y_2;

import com.priritra.landevia.core.remote.config.manager.UrlProvider;

import rh.z_2;

public final class ProvideConfigFetcher implements if_.e_2 {

	public static y_2 provideConfigFetcher(NetworkModule networkModule, z_2 client, UrlProvider urlProvider) {
		return if_.d_2.d(networkModule.createPlainRetrofit(client, urlProvider));
	}

}
