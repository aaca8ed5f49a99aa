/*
 * Client-side binder proxy that writes an interface descriptor into request parcels and sends
 * one-way transactions. The caller calls newRequestParcel, writes the arguments, then passes the
 * parcel to transactAndRecycle.
 */
package referrer.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ReferrerServiceProxy implements IInterface {
	// 0 when built with the default install referrer descriptor, 1 when the descriptor is given
	public final int type;
	public final IBinder remote;
	public final String descriptor;

	public final Parcel newRequestParcel() {
		Parcel out = Parcel.obtain();
		// The receiving service checks this interface token, so it must be written before any
		// arguments.
		out.writeInterfaceToken(descriptor);
		return out;
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}

	public ReferrerServiceProxy(IBinder remote) {
		this.type = 0;
		this.remote = remote;
		this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
	}

	/**
	 * Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does not wait. The
	 * parcel is recycled even when transact throws, so callers must not use it afterwards.
	 */
	public final void transactAndRecycle(int i, Parcel data) throws RemoteException {
		try {
			this.remote.transact(i, data, null, 1);
		} finally {
			data.recycle();
		}
	}

	public ReferrerServiceProxy(IBinder iBinder, String str) {
		this.type = 1;
		this.remote = iBinder;
		this.descriptor = str;
	}
}
