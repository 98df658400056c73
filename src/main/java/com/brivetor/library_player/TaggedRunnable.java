/*
 * A Runnable carrying an arbitrary tag object, null until set.
 */
package com.brivetor.library_player;

public abstract class TaggedRunnable implements Runnable {

    public Object tag = null;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
