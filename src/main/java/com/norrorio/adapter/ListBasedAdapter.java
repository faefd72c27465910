/*
 * Generic adapter that owns a list of items and the registered row layouts, and leaves binding to
 * subclasses. Views register as DataObserver and get onDataChanged after each mutating call, so
 * they redraw from this same list. View types map to layouts by registration order.
 * onCreateViewHolder inflates the layout for a type and wraps it in a ViewHolderHelper, and
 * bindViewHolder passes the item at a position to onBindViewHolder.
 */
package com.norrorio.adapter;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrorio.adapter.util.ViewHolderHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 基于 List 的通用适配器：数据放在 List 里，条目布局用 addItemLayout 登记，
 * 由 UniversalConverterFactory 绑定到 RecyclerView、ListView 或普通 ViewGroup 上。
 * 数据变化时通知所有已绑定的转换器刷新。
 */
public abstract class ListBasedAdapter<Item, Holder extends ViewHolder> {

    /**
     * 数据变化监听（转换器注册）
     */
    public interface DataObserver {
        void onDataChanged();
    }

    /**
     * The list passed to the constructor is kept as is; changes made to it from outside show here
     * but send no notification.
     */
    private List<Item> mList;
    private final List<Integer> mItemLayouts = new ArrayList<>();
    /**
     * Observers are held in a MappableSet and notified through its map call.
     */
    private final MappableSet<DataObserver> mObservers = new MappableSet<>();

    public ListBasedAdapter() {
        this(null);
    }

    public ListBasedAdapter(List<Item> list) {
        // A null list becomes an empty ArrayList, so mList is never null.
        mList = list != null ? list : new ArrayList<Item>();
    }

    /**
     * 登记条目布局，登记的顺序即 viewType
     */
    public void addItemLayout(@LayoutRes int layoutId) {
        mItemLayouts.add(layoutId);
    }

    public int getItemLayout(int viewType) {
        // A type outside the registered range fails at once; with no layouts registered even type
        // 0 fails.
        if (viewType < 0 || viewType >= mItemLayouts.size()) {
            throw new IllegalStateException("没有为 viewType " + viewType + " 登记条目布局");
        }
        return mItemLayouts.get(viewType);
    }

    public int getItemViewTypeCount() {
        // Never below 1, because getItemViewType reports type 0 even before any layout is
        // registered.
        return Math.max(1, mItemLayouts.size());
    }

    /**
     * 条目类型，默认都用第一个登记的布局
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * 创建条目持有者，默认按 viewType 的布局生成 ViewHolderHelper
     */
    @SuppressWarnings("unchecked")
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row gets the parent's layout params without being added to
        // it.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
        return (Holder) new ViewHolderHelper(view);
    }

    public void bindViewHolder(Holder holder, int position) {
        onBindViewHolder(holder, get(position), position);
    }

    /**
     * 数据绑定
     */
    protected abstract void onBindViewHolder(Holder holder, Item item, int position);

    // ---------------- 数据 ----------------

    public List<Item> getList() {
        return mList;
    }

    public int size() {
        return mList.size();
    }

    public Item get(int position) {
        // An out-of-range position gives null instead of throwing, so bindViewHolder then hands
        // null to onBindViewHolder.
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    public void add(Item item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, Item item) {
        mList.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * A null collection adds nothing, yet observers are still notified.
     */
    public void addAll(Collection<? extends Item> items) {
        if (items != null) {
            mList.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 集合不为空时才添加并刷新
     */
    public boolean tryToAddAllAndNotify(Collection<? extends Item> items) {
        // Unlike addAll, an empty or null collection sends no notification; the return value tells
        // the caller whether anything was added.
        if (items == null || items.isEmpty()) {
            return false;
        }
        addAll(items);
        return true;
    }

    public Item set(int position, Item item) {
        // An invalid position throws from the list before any observer is notified; remove behaves
        // the same.
        Item old = mList.set(position, item);
        notifyDataSetChanged();
        return old;
    }

    public Item remove(int position) {
        Item item = mList.remove(position);
        notifyDataSetChanged();
        return item;
    }


    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 用新数据替换全部旧数据
     */
    public void replaceAll(Collection<? extends Item> items) {
        // Clearing and refilling happen together and send one notification, so observers never
        // redraw the empty list in between.
        mList.clear();
        if (items != null) {
            mList.addAll(items);
        }
        notifyDataSetChanged();
    }

    // ---------------- 通知 ----------------

    public void registerDataObserver(DataObserver observer) {
        mObservers.add(observer);
    }

    public void unregisterDataObserver(DataObserver observer) {
        mObservers.remove(observer);
    }

    public void notifyDataSetChanged() {
        // Each registered observer is called once per change.
        mObservers.map(new Delegate<DataObserver>() {
            @Override
            public void execute(DataObserver value) {
                value.onDataChanged();
            }
        });
    }
}
