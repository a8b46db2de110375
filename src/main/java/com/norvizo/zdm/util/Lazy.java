/*
 * Holds a value built once, on first use, with double-checked locking.
 */
package com.norvizo.zdm.util;

/**
 * <p>描述：首次 get() 时才创建对象,之后一直返回同一个实例</p>
 */
public abstract class Lazy<T> {
    /**
     * Volatile, so a thread that sees a non-null value also sees the object fully built.
     */
    private volatile T mValue;

    protected abstract T create() throws Exception;

    public T get() {
        if (mValue == null) {
            synchronized (this) {
                if (mValue == null) {
                    try {
                        // A null result is not cached, so create runs again on the next get; a
                        // checked failure is rethrown wrapped in a RuntimeException.
                        mValue = create();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return mValue;
    }
}
