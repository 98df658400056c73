/*
 * Stand-in for the TV maker's user centre service interface (sign-in and billing, in another app that
 * this machine can't have): just the members the app calls. No such service is ever bound here.
 */
package app.tcl.usercenter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IUserCenterService extends IInterface {

    void addListener(IUserCenterListener listener, String appid) throws RemoteException;

    void removeListener(IUserCenterListener listener, String appid) throws RemoteException;

    void execute(String appid, String payOrder, String userinfo, String action) throws RemoteException;

    abstract class Stub extends Binder implements IUserCenterService {
        private static final String DESCRIPTOR = "app.tcl.usercenter.aidl.IUserCenterService";

        /** The service in this process, if any; a binder of another process has no proxy here. */
        public static IUserCenterService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IUserCenterService ? (IUserCenterService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
