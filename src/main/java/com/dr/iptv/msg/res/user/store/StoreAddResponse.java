package com.dr.iptv.msg.res.user.store;

import com.dr.iptv.msg.res.base.Response;

/**
 * Reply to adding a resource to a user's collection.
 */
public class StoreAddResponse extends Response {
}
