/*
 * Provider that returns the ConnectivityInterceptor NetworkModule builds from the context, passed
 * through if_.d_2.d like the others.
 */
package app.modules;

import android.content.Context;

import app.network.interceptor.ConnectivityInterceptor;

public final class ProvideIdentityStore implements if_.e_2 {

	public static ConnectivityInterceptor provideIdentityStore(NetworkModule networkModule, Context context) {
		return if_.d_2.d(networkModule.createConnectivityInterceptor(context));
	}

}
