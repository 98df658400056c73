package com.brivetor.lib_member.bean;

public class PayOrder {
}
