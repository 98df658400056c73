package com.brivetor.lntv_ott.bean.req;

public class OrderId {
}
