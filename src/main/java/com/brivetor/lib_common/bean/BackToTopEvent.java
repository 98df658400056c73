package com.brivetor.lib_common.bean;

/**
 * EventBus event: asks the home screen to move the focus back to the top.
 */
public class BackToTopEvent {

}
