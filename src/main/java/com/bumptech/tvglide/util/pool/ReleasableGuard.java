/*
 * Holds a volatile released flag for a pooled object: pool code in this package sets it through
 * setReleased, and holders call throwIfReleased, which throws IllegalStateException once the flag
 * is true.
 */
package com.bumptech.tvglide.util.pool;

import androidx.annotation.NonNull;

// 资源释放守护
public abstract class ReleasableGuard {

    /*
     * 通过 *create* 来进行创建对象。
     */
    @NonNull
    public static ReleasableGuard create() {
        return new DefaultGuardKt();
    }

    /**
     * The private constructor keeps every subclass nested here, so create is the only way to
     * obtain a guard.
     */
    private ReleasableGuard() {
    }

    private static class DefaultGuardKt extends ReleasableGuard {

        private volatile boolean released;

        @Override
        public void throwIfReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }
    }

    public abstract void throwIfReleased();

    abstract void setReleased(boolean released);

}
