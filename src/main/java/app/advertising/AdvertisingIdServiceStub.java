/*
 * Turns a raw IBinder into an AdvertisingIdService. A null binder yields null, and an object in
 * this process registered under the descriptor is returned directly. Anything else is wrapped in
 * AdvertisingIdServiceProxy.
 */
package app.advertising;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends BinderStubBase implements AdvertisingIdService {

	public static AdvertisingIdService asInterface(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}
		IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		if (localInterface instanceof AdvertisingIdService) {
			return (AdvertisingIdService) localInterface;
		}
		return new AdvertisingIdServiceProxy(iBinder);
	}
}
