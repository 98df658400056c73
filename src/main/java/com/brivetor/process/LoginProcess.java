/*
 * Sends a login registration request built almost entirely from ConstantValue globals, plus a list
 * of project names. The request goes through the Context-less ApiClient.request.
 */
package com.brivetor.process;

import com.brivetor.lib_member.bean.LoginInitRequest;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

@Deprecated
public class LoginProcess {

    private String TAG = "LoginProcess";

    /**
     * 登记接口
     *
     * @param projects     应用
     */
    public void loginInit(ResponseCallback callback,String... projects) {
       // With varargs, loginInit(cb) passes an empty array, not null, so an empty list is sent.
       // The ConstantValue.project fallback applies only when null is passed explicitly, as in
       // loginInit(cb, (String[]) null).
       String[] projectList  =projects==null?new String[]{ConstantValue.project}:projects;
        LoginInitRequest request = new LoginInitRequest();
        // User, platform, resolution, box type, province, product and region are all read from
        // ConstantValue at call time.
        request.setUserId(ConstantValue.userId);
        request.setPlatform(ConstantValue.platform);
        request.setResolution(ConstantValue.resolution);
        request.setStbType(ConstantValue.stbType);
        request.setProvince(ConstantValue.provinceId);
        request.setProductCode(ConstantValue.productCode);
        request.setRegion(ConstantValue.region);
        request.setProject(projectList);
        ApiClient.request(ConstantArg.getInstant().userLoginInit(""), request, callback);
    }
}
