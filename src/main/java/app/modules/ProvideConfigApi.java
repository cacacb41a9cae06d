/*
 * Provider that takes the y_2 from NetworkModule.createGsonRetrofit, given the client, gson and
 * URL provider, and passes it through if_.d_2.d.
 */
package app.modules;

import Jh.y_2;

import com.priritra.landevia.core.remote.config.manager.UrlProvider;

import rh.z_2;

public final class ProvideConfigApi implements if_.e_2 {

	public static y_2 provideConfigApi(NetworkModule networkModule, z_2 client, com.google.gson.f_2 gson, UrlProvider urlProvider) {
		return if_.d_2.d(networkModule.createGsonRetrofit(client, gson, urlProvider));
	}

}
