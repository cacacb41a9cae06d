package app.advertising;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxyBase implements IInterface {

	private final IBinder binder;
	private final String descriptor;

	protected BinderProxyBase(IBinder binder, String descriptor) {
		this.binder = binder;
		this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}

	protected final Parcel newRequestParcel() {
		Parcel obtain = Parcel.obtain();
		// The interface token is written first; AdvertisingIdServiceStub queries the binder with
		// the same descriptor string.
		obtain.writeInterfaceToken(descriptor);
		return obtain;
	}

	/**
	 * Always recycles the request parcel. On success the caller must read and recycle the reply.
	 * On a RuntimeException, including one sent back by the remote side through readException, or a
	 * RemoteException, the reply is recycled here before the rethrow.
	 */
	protected final Parcel transactAndReadReply(int code, Parcel parcel) throws RemoteException {
		Parcel readParcel = Parcel.obtain();
		try {
			binder.transact(code, parcel, readParcel, 0);
			readParcel.readException();
			return readParcel;
		} catch (RuntimeException | RemoteException e) {
			readParcel.recycle();
			throw e;
		} finally {
			parcel.recycle();
		}
	}

}
