/*
 * Holds constant request addresses: the login, method-list, form-upload and file-upload addresses
 * are built by appending a path to one shared private base, while the sample package address
 * stands alone.
 */
package com.prisazo.ad.config;

public class ApiUrls {

    private static final String BASE_URL = "https://kalle.nohttp.net";

    public static final String LOGIN_URL = BASE_URL + "/login";

    public static final String METHOD_LIST_URL = BASE_URL + "/method/get/list";

    /**
     * 上传表单请求地址
     */
    public static final String UPLOAD_FORM_URL = BASE_URL + "/upload/form";

    /**
     * 上传文件请求地址
     */
    public static final String UPLOAD_BODY_URL = BASE_URL + "/upload/body/file";

    public static final String SAMPLE_APK_URL = "http://wap.dl.pinyin.sogou.com/wapdl/android/apk/SogouInput_android_v8.18_sweb.apk";

}
