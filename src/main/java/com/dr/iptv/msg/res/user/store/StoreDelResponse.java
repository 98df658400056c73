package com.dr.iptv.msg.res.user.store;

import com.dr.iptv.msg.res.base.Response;

/**
 * Reply to removing resources from a user's collection.
 */
public class StoreDelResponse extends Response {
}
