package com.brivetor.lntv_ott.config;

import com.brivetor.lib_member.PayConfig;
import com.brivetor.process.constant.Okhttps_host;

public class HostConfig {

    static {
// 配置接口地址
        Okhttps_host.Host_rop = "http://gateway.example/API_ROP/";
        Okhttps_host.Host_img = "http://images.example/HD/";
        Okhttps_host.Host_ubp = "http://gateway.example/API_UBP/";
        Okhttps_host.Host_file = "http://images.example/";

        PayConfig.Host_ubp = "http://gateway.example/API_UBP/";
        PayConfig.Host_rop = "http://gateway.example/API_ROP/";

        PayConfig.Login_url = PayConfig.Host_ubp + "product/member/login";
        PayConfig.Pay_url = PayConfig.Host_ubp + "product/sso/order";

    }


}
