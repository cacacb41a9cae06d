/*
 * Provider for the z_2 client that NetworkModule.createHttpClient builds from five dependencies.
 * Its interceptor and authenticator arguments are the types that ProvideIdentityStore and
 * ProvideStorage return. Its z_2 result is the client type the three config providers take.
 */
package app.modules;

import com.priritra.landevia.core.remote.config.manager.UrlProvider;

import app.core.ApplicationInformation;
import app.network.auth.TokenAuthenticator;
import app.network.interceptor.ConnectivityInterceptor;
import app.useragent.UserAgent;

import rh.z_2;

public final class ProvideRemoteSource implements if_.e_2 {

	public static z_2 provideRemoteSource(NetworkModule networkModule,
			UrlProvider urlProvider,
			ApplicationInformation applicationInformation,
			ConnectivityInterceptor connectivityInterceptor,
			UserAgent userAgent,
			TokenAuthenticator tokenAuthenticator) {
		return if_.d_2.d(
				networkModule.createHttpClient(urlProvider,
						applicationInformation,
						connectivityInterceptor,
						userAgent,
						tokenAuthenticator));
	}

}
