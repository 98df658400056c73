package com.brivetor.lib_common.bean.req;

/**
 * Asks for the popups of one position.
 */
public class PopupListRequest {
    /**
     * 2: home, 3: player
     */
    public int position;
    public String item;
    public String nodeCode;
    public String project;
    public int userType;
}
