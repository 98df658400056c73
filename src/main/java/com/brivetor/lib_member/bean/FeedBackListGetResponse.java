package com.brivetor.lib_member.bean;

import com.dr.iptv.msg.res.base.Response;
import java.util.List;

/**
 * The feedback problems a user can pick.
 */
public class FeedBackListGetResponse extends Response {
    public List<FeedBackVo> fblist;
}
