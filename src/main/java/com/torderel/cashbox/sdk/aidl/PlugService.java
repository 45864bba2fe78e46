package com.torderel.cashbox.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.torderel.cashbox.sdk.aidl.callback.PlugCallback;

/**
 * The plug service's binder interface (the form the aidl tool gives it): its code and name, the
 * result callback, and cancelling the running trade.
 */
public interface PlugService extends IInterface {

    String getCode() throws RemoteException;

    String getName() throws RemoteException;

    void registerCallback(PlugCallback callback) throws RemoteException;

    void cancel() throws RemoteException;

    abstract class Stub extends Binder implements PlugService {
        private static final String DESCRIPTOR = "com.torderel.cashbox.sdk.aidl.PlugService";
        static final int TRANSACTION_getCode = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getName = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PlugService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PlugService) {
                return (PlugService) local;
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
                case TRANSACTION_getCode:
                    data.enforceInterface(DESCRIPTOR);
                    String result = getCode();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case TRANSACTION_getName:
                    data.enforceInterface(DESCRIPTOR);
                    String name = getName();
                    reply.writeNoException();
                    reply.writeString(name);
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    registerCallback(PlugCallback.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_cancel:
                    data.enforceInterface(DESCRIPTOR);
                    cancel();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements PlugService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getCode() throws RemoteException {
                return readString(TRANSACTION_getCode);
            }

            @Override
            public String getName() throws RemoteException {
                return readString(TRANSACTION_getName);
            }

            @Override
            public void registerCallback(PlugCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_cancel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private String readString(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
