/*
 * Points the shared ROP, UBP, image and file host settings, and the payment login and order URLs,
 * at fixed gateway and image hosts. Each address goes through host, so one system property can
 * redirect them all.
 */
package com.brivetor.lntv_ott.config;

import com.brivetor.lib_member.PayConfig;
import com.brivetor.process.constant.Okhttps_host;

public class HostConfig {

    static {
// 配置接口地址
        Okhttps_host.Host_rop = host("http://gateway.example/API_ROP/");
        Okhttps_host.Host_img = host("http://images.example/HD/");
        Okhttps_host.Host_ubp = host("http://gateway.example/API_UBP/");
        Okhttps_host.Host_file = host("http://images.example/");

        PayConfig.Host_ubp = host("http://gateway.example/API_UBP/");
        PayConfig.Host_rop = host("http://gateway.example/API_ROP/");

        PayConfig.Login_url = PayConfig.Host_ubp + "product/member/login";
        PayConfig.Pay_url = PayConfig.Host_ubp + "product/sso/order";

    }

    /**
     * The Java system property lntv.backend (e.g. http://127.0.0.1:18080), when set, takes the
     * place of http://gateway.example and http://images.example.
     */
    static String host(String url) {
        String backend = System.getProperty("lntv.backend");
        return backend == null ? url : url.replace("http://gateway.example", backend).replace("http://images.example", backend);
    }
}
