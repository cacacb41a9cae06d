/*
 * Provider that returns the TokenAuthenticator NetworkModule.createTokenAuthenticator builds
 * around the given TokenStorage.
 */
package app.modules;

import app.network.auth.TokenAuthenticator;
import app.network.auth.TokenStorage;

public final class ProvideStorage implements if_.e_2 {

	public static TokenAuthenticator provideStorage(NetworkModule networkModule, TokenStorage tokenStorage) {
		return if_.d_2.d(networkModule.createTokenAuthenticator(tokenStorage));
	}

}
