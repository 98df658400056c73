/*
 * Sends an APK version query made from the project name, node code, store and version code through
 * the Context-less ApiClient.request. The reply goes to the callback.
 */
package com.brivetor.process;

import com.dr.iptv.msg.req.apk.ApkVersionRequest;
import com.brivetor.process.constant.ConstantArg;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

@Deprecated
public class ApkVersionProcess {


    private String TAG = "ApkVersionProcess";

    /**
     * APK版本接口
     *
     * @param nodeCode     节点ID
     * @param projectName  应用名称
     */

    public void apkversionGet(String projectName,String nodeCode,String store,int versionCode ,ResponseCallback callback){
        // Each argument goes to its own setter. Note that the order in the signature is
        // projectName, then nodeCode, then store.
        ApkVersionRequest apkVersionRequest = new ApkVersionRequest();
        apkVersionRequest.setStore(store);
        apkVersionRequest.setNodeCode(nodeCode);
        apkVersionRequest.setProjectName(projectName);
        apkVersionRequest.setVersionCode(versionCode);
        ApiClient.request(ConstantArg.getInstant().apkversionGet(""), apkVersionRequest, callback);
    }



}
