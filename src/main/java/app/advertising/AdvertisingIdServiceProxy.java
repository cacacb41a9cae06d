/*
 * Client-side proxy that turns each interface call into one binder transaction: a request parcel
 * holding the interface token and any arguments goes out under a numeric code, and the reply is
 * read back.
 */
package app.advertising;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends BinderProxyBase implements AdvertisingIdService {

	AdvertisingIdServiceProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
	}

	@Override
	public final boolean isLimitAdTrackingEnabled(boolean enabled) throws RemoteException {
		Parcel newRequestParcel = newRequestParcel();
		ParcelCodec.writeBoolean(newRequestParcel, enabled);
		// Code 2 must match the remote side's number for this call. The request parcel is recycled
		// inside transactAndReadReply, so only the reply is recycled here.
		Parcel transactAndReadReply = transactAndReadReply(2, newRequestParcel);
		boolean positionedParcelData = ParcelCodec.readBoolean(transactAndReadReply);
		transactAndReadReply.recycle();
		return positionedParcelData;
	}

	@Override
	public final String getId() throws RemoteException {
		Parcel transactAndReadReply = transactAndReadReply(1, newRequestParcel());
		String readString = transactAndReadReply.readString();
		transactAndReadReply.recycle();
		return readString;
	}

}
