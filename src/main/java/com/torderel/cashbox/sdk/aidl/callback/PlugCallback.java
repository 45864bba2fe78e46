package com.torderel.cashbox.sdk.aidl.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback the plug service reports trade and auth results to (the form the aidl tool
 * gives an interface with two oneway String methods). Implement it in-process; a remote end gets
 * it back through asInterface.
 */
public abstract class PlugCallback extends Binder implements IInterface {
    private static final String DESCRIPTOR = "com.torderel.cashbox.sdk.aidl.callback.PlugCallback";
    static final int TRANSACTION_onTradeResult = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_onAuthResult = IBinder.FIRST_CALL_TRANSACTION + 1;

    public PlugCallback() {
        attachInterface(this, DESCRIPTOR);
    }

    public abstract void onTradeResult(String result) throws RemoteException;

    public abstract void onAuthResult(String result) throws RemoteException;

    public static PlugCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof PlugCallback) {
            return (PlugCallback) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onTradeResult:
                data.enforceInterface(DESCRIPTOR);
                onTradeResult(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onAuthResult:
                data.enforceInterface(DESCRIPTOR);
                onAuthResult(data.readString());
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    private static class Proxy extends PlugCallback {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onTradeResult(String result) throws RemoteException {
            call(TRANSACTION_onTradeResult, result);
        }

        @Override
        public void onAuthResult(String result) throws RemoteException {
            call(TRANSACTION_onAuthResult, result);
        }

        private void call(int code, String result) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(result);
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
