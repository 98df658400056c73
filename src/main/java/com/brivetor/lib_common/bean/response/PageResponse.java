package com.brivetor.lib_common.bean.response;

public class PageResponse {
}
