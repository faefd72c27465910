/*
 * A set whose changes made between beginTransaction and the matching endTransaction are queued and
 * only written to the backing HashSet when the outermost transaction ends. Reads such as contains,
 * size and iterator always see the committed contents, so code looping over the set can add or
 * remove members inside the loop without disturbing the iterator. Transactions nest through a
 * depth counter. Each beginTransaction should be paired with one endTransaction, because only the
 * return to depth zero applies the queue.
 */
package com.norrorio.adapter;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 支持事务的 HashSet：事务期间的增删先记下，事务结束（最外层 endTransaction）时才真正写入，
 * 这样遍历成员的回调里增删成员也不会打断遍历。
 */
public class TransactionalHashSet<T> extends AbstractSet<T> {

    private final HashSet<T> mItems = new HashSet<>();
    private final List<T> mPendingAdds = new ArrayList<>();
    private final List<Object> mPendingRemoves = new ArrayList<>();
    private boolean mPendingClear;
    private int mTransactionDepth;

    public void beginTransaction() {
        mTransactionDepth++;
    }

    public void endTransaction() {
        // Extra end calls at depth zero are ignored, so the counter never goes negative.
        if (mTransactionDepth == 0) {
            return;
        }
        mTransactionDepth--;
        if (mTransactionDepth == 0) {
            // 按发生的先后：先清空，再删除，再添加
            if (mPendingClear) {
                mItems.clear();
                mPendingClear = false;
            }
            mItems.removeAll(mPendingRemoves);
            mItems.addAll(mPendingAdds);
            mPendingRemoves.clear();
            mPendingAdds.clear();
        }
    }

    public boolean isInTransaction() {
        return mTransactionDepth > 0;
    }

    @Override
    public boolean add(T item) {
        if (isInTransaction()) {
            mPendingRemoves.remove(item);
            mPendingAdds.add(item);
            // The result is judged against committed contents only, so adding an item already
            // queued earlier in the same transaction still returns true.
            return !mItems.contains(item);
        }
        return mItems.add(item);
    }

    @Override
    public boolean remove(Object item) {
        if (isInTransaction()) {
            mPendingAdds.remove(item);
            mPendingRemoves.add(item);
            return mItems.contains(item);
        }
        return mItems.remove(item);
    }

    @Override
    public void clear() {
        if (isInTransaction()) {
            mPendingAdds.clear();
            mPendingRemoves.clear();
            mPendingClear = true;
            return;
        }
        mItems.clear();
    }

    @Override
    public boolean contains(Object item) {
        return mItems.contains(item);
    }

    @Override
    public Iterator<T> iterator() {
        return mItems.iterator();
    }

    @Override
    public int size() {
        return mItems.size();
    }
}
