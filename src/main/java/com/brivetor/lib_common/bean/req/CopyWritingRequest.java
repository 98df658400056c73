package com.brivetor.lib_common.bean.req;

/**
 * Asks for the copy texts of the title bar.
 */
public class CopyWritingRequest extends BaseRequest {

}
