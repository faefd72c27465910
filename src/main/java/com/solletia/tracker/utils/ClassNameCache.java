/*
 * Caches each class's canonical name in a size-bounded LRU map, computing it through create when a
 * lookup misses.
 */
package com.solletia.tracker.utils;

import android.util.LruCache;

/**
 * Cache info
 *
 */
public class ClassNameCache extends LruCache<Class<?>, String> {
    public ClassNameCache(int maxSize) {
        super(maxSize);
    }

    @SuppressWarnings("NullableProblems")
    @Override
    protected String create(final Class<?> type) {
        return type.getCanonicalName();
    }
}
