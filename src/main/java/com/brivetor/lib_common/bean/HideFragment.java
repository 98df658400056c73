package com.brivetor.lib_common.bean;

/**
 * EventBus event: asks the radio play screen to hide its list fragment.
 */
public class HideFragment {

}
