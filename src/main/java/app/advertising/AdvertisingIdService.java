/*
 * Binder interface with two remote calls: a boolean query and a string ID.
 */
package app.advertising;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

	boolean isLimitAdTrackingEnabled(boolean enabled) throws RemoteException;
	String getId() throws RemoteException;

}
