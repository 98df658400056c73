/*
 * Sends user and product requests through ApiClient with the stored Context: cancel, user info,
 * user sync, order and authorization. Four of them use fixed OkhttpsArg endpoint fields.
 * synUserInfo builds its URL with ConstantArg and also reads platform, resolution and middleware
 * version from ConstantValue. Every call passes false in the last ApiClient argument.
 */
package com.brivetor.process;

import android.content.Context;

import com.dr.iptv.msg.req.auth.ProductAuthRequest;
import com.dr.iptv.msg.req.order.ProductCancleRequest;
import com.dr.iptv.msg.req.order.ProductOrderRequest;
import com.dr.iptv.msg.req.user.info.UserInfoGetRequest;
import com.dr.iptv.msg.req.user.info.UserInfoSynRequest;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;
import com.brivetor.process.constant.OkhttpsArg;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

@Deprecated
public class UserInfoProcess {

    private String TAG = "UserInfoProcess";
    /**
     * Set by the constructor and passed to every request.
     */
    private Context mContext;


    public UserInfoProcess(Context context) {
        mContext = context;
    }

    /**
     * 取消产品
     *
     * @param callback 回调
     */
    public void cancleProduct(String userId,String productCode,int sourceType,ResponseCallback callback) {
        // Sends userId, productCode and sourceType to OkhttpsArg.cancleProduct.
        ProductCancleRequest bean = new ProductCancleRequest();
        bean.setUserId(userId);
        bean.setProductCode(productCode);
        bean.setSourceType(sourceType);
        ApiClient.request(mContext, OkhttpsArg.cancleProduct, "", bean, callback, false);

    }

    /**
     * 用户信息
     *
     * @param userId     用户id
     */
    public void getUserInfo(String userId, ResponseCallback callback) {
        // Only the user id is sent, to OkhttpsArg.getUserInfo.
        UserInfoGetRequest bean = new UserInfoGetRequest();
        bean.setUserId(userId);
       ApiClient.request(mContext, OkhttpsArg.getUserInfo, "", bean, callback, false);

    }

    /**
     * 用户同步
     *
     * @param userId     用户id
     * @param stbType    机顶盒型号
     * @param region     地区
     */
    public void synUserInfo(String userId, String macAddr, String stbType, String region, ResponseCallback callback) {
        // Platform, resolution and middleware version are read from ConstantValue when the call is
        // made. The caller supplies user id, MAC address, box type and region.
        int platform = ConstantValue.platform;
        int resolution = ConstantValue.resolution;
        String midwareVersion = ConstantValue.midwareVersion;
        UserInfoSynRequest bean = new UserInfoSynRequest();
        bean.setUserId(userId);
        bean.setMacAddr(macAddr);
        bean.setMidwareVersion(midwareVersion);
        bean.setRegion(region);
        bean.setStbType(stbType);
        bean.setResolution(resolution);
        bean.setPlatform(platform);

        // Unlike the other methods in this class, the sync endpoint comes from ConstantArg and not
        // from OkhttpsArg.
        ApiClient.request( mContext,ConstantArg.getInstant().synUserInfo(""),"", bean, callback,false);
    }

    /**
     * 订购产品
     * @param userId     用户id
     * @param productCode    商品编码
     * @param resCode      资源ID
     * @param sourceType    来源
     * @param callback   回调
     */
    public void orderProduct(String userId,String productCode,String resCode,int sourceType,ResponseCallback callback){
        // Sends userId, sourceType, resCode and productCode to OkhttpsArg.orderProduct.
        ProductOrderRequest bean = new ProductOrderRequest();
        bean.setUserId(userId);
        bean.setSourceType(sourceType);
        bean.setResCode(resCode);
        bean.setProductCode(productCode);
        ApiClient.request(mContext,OkhttpsArg.orderProduct,"", bean, callback,false);
    }

    /**
     * 权限验证
     * @param userId     用户id
     * @param productCode    商品编码
     * @param callback   回调
     */
    public void productAuth(String userId, String productCode, ResponseCallback callback){
        // Sends only the user id and product code, to OkhttpsArg.productAuth.
        ProductAuthRequest bean  = new ProductAuthRequest();
        bean.setUserId(userId);
        bean.setProductCode(productCode);
        ApiClient.request(mContext,OkhttpsArg.productAuth,"", bean, callback,false);
    }
}
