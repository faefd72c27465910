/*
 * Set wrapper over a TransactionalHashSet, exposing add, remove, contains, clear and size, plus
 * map, which runs a callback on every member. map opens a transaction before looping and closes it
 * in a finally block. The transaction methods are public, so callers can also bracket their own
 * calls.
 */
package com.norrorio.adapter;

public class MappableSet<T> {

    private TransactionalHashSet<T> members = new TransactionalHashSet<>();

    /**
     * Hands back the backing set itself, typed only as Iterable.
     */
    protected Iterable<T> getMembers() {
        return members;
    }

    /**
     * The E extends T bound accepts any subtype and restricts nothing beyond T.
     */
    public <E extends T> void add(E item) {
        members.add(item);
    }

    public <E extends T> boolean remove(E item) {
        return members.remove(item);
    }

    public void clear() {
        members.clear();
    }

    public <E extends T> boolean contains(E item) {
        return members.contains(item);
    }

    public int size() {
        return members.size();
    }

    public void map(Delegate<T> block) {
        // Opened before iterating and closed once iteration ends, whether or not block throws.
        beginTransaction();
        try {
            for (T item : members)
                block.execute(item);
        } finally {
            endTransaction();
        }
    }

    public void beginTransaction() {
        members.beginTransaction();
    }

    public void endTransaction() {
        members.endTransaction();
    }
}
