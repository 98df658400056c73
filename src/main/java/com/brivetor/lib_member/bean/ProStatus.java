package com.brivetor.lib_member.bean;

/**
 * Member state of a user in one project.
 */
public class ProStatus {
    /**
     * 1, 2 or 3: member; 0 or less: not
     */
    public int order;
    public int continueType;
    public String validDate;
}
