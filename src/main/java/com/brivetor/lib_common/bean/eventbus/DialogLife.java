package com.brivetor.lib_common.bean.eventbus;

/**
 * EventBus event: a home dialog reached a step of its life (onStart, onDestroy).
 */
public class DialogLife {
    private String life;

    public DialogLife(String life) {
        this.life = life;
    }
}
