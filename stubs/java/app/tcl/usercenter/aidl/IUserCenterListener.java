/*
 * Stand-in for the TV maker's user centre service interface (sign-in and billing, in another app that
 * this machine can't have): just the members the app calls. No such service is ever bound here.
 */
package app.tcl.usercenter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IUserCenterListener extends IInterface {

    void userDetail(String info) throws RemoteException;

    void onPaySuccess(String payType, String tradeNo) throws RemoteException;

    void onPayFail(String resultMsg, String payType, String tradeNo) throws RemoteException;

    void onAutoLoginSuccess(String userinfo) throws RemoteException;

    void onAutoLoginFail() throws RemoteException;

    void onLoginSuccess() throws RemoteException;

    void onLoginFail() throws RemoteException;

    void onMemberExpires(String reason) throws RemoteException;

    void onGetAddressSuccess(String address) throws RemoteException;

    void onGetAddressFail(String reason) throws RemoteException;

    void onEditAddressFinish() throws RemoteException;

    void isUserLogin(boolean isLogin) throws RemoteException;

    void onLogoutSuccess() throws RemoteException;

    void onLogoutFail() throws RemoteException;

    void onPayQRCodeSuccess(String appid, String outTradeNo, String url) throws RemoteException;

    void onPayQRCodeFail(String reason, String appid, String outTradeNo) throws RemoteException;

    abstract class Stub extends Binder implements IUserCenterListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
