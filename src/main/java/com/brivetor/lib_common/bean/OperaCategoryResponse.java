package com.brivetor.lib_common.bean;

public class OperaCategoryResponse {
}
