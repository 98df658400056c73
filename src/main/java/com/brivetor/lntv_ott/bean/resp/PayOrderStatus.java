package com.brivetor.lntv_ott.bean.resp;

public class PayOrderStatus {
}
