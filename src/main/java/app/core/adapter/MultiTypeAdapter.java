/*
 * Maps a flat list of mixed objects, plus header and footer Views, onto RecyclerView positions:
 * headers first, then items, then footers. Each item is matched to a registered ItemDelegate by
 * class. Every distinct pair of a delegate and that delegate's own view type gets a small
 * RecyclerView view type, which is its index into two parallel lists that grow as pairs are first
 * seen. onCreateViewHolder turns that index back into the delegate and asks it for a holder, and
 * onBindViewHolder re-matches the item and binds it. Header and footer views get their own view
 * type ranges and are never bound.
 */
package app.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表适配器：每个条目按其类型交给登记的 ItemDelegate 绑定。
 * 一个 ItemDelegate 处理的类型取自它的 @ItemDelegates 注解，没有注解时取它的泛型参数 T。
 * 头部、尾部 View 排在条目前后，不参与条目的 position。
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Headers use 100000 plus their index and footers 200000 plus theirs, while item view types
     * count up from 0. Example: the second header is 100001 and the first footer 200000. The
     * ranges stay apart while there are fewer than 100000 headers and fewer than 100000 item type
     * pairs.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    /**
     * Holds the caller's list itself, not a copy, so changes to it show after a notify call.
     */
    private List<Object> items;
    private final List<ItemDelegate> delegates = new ArrayList<>();
    /**
     * Parallel to delegates: entry i holds the classes that delegate i handles.
     */
    private final List<Class<?>[]> delegateTypes = new ArrayList<>();
    /**
     * 已用到的 (delegate, delegate 的 viewType) 组合，下标即 RecyclerView 的 viewType。
     */
    private final List<ItemDelegate> typeDelegates = new ArrayList<>();
    /**
     * Parallel to typeDelegates: entry i is that delegate's own view type for RecyclerView view
     * type i.
     */
    private final List<Integer> typeValues = new ArrayList<>();
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private RecyclerView.ItemDecoration decoration;
    private Object dataProvider;

    public MultiTypeAdapter() {
        this(null);
    }

    public MultiTypeAdapter(List<?> items) {
        setItems(items);
    }

    /**
     * Kotlin 默认参数构造器的 Java 写法：new MultiTypeAdapter(null, 1, null) 即空列表。
     */
    public MultiTypeAdapter(List<?> items, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Only bit 0 of defaults is tested: 1 or 3 drop items, while 0 or 2 keep them.
        this((defaults & 1) != 0 ? null : items);
    }

    public final void setItems(List<?> items) {
        // setItems only swaps the list; updateItems also redraws.
        this.items = items == null ? new ArrayList<>() : (List<Object>) items;
    }

    public final void setData(List<?> items) {
        setItems(items);
    }

    public final List<Object> getItems() {
        return items;
    }

    public final List<Object> items() {
        return items;
    }

    public final List<Object> getData() {
        return items;
    }

    public final List<Object> getItemList() {
        return items;
    }

    public final List<?> getDataList() {
        return items;
    }

    public final void setDataList(List<?> items) {
        setItems(items);
    }

    public final void updateItems(List<?> items) {
        setItems(items);
        notifyDataSetChanged();
    }

    /**
     * 条目的 position 不含头部，这里换成 RecyclerView 的 position 再刷新。
     */
    public final void refreshItem(int position) {
        // Example: with 2 headers, item 3 is refreshed at adapter position 5.
        notifyItemChanged(position + headerViews.size());
    }

    public final void notifyRemoved(int position) {
        notifyItemRemoved(position);
    }

    /**
     * 列表的分割线随适配器走：适配器挂到 RecyclerView 上时加上它。
     */
    public final void setDecoration(RecyclerView.ItemDecoration decoration) {
        // Read in onAttachedToRecyclerView, so it must be set before the adapter is attached.
        this.decoration = decoration;
    }

    /**
     * 给需要表单数据的条目用的数据源。
     */
    public final void setDataProvider(Object dataProvider) {
        this.dataProvider = dataProvider;
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public final MultiTypeAdapter register(ItemDelegate delegate) {
        return addDelegate(delegate);
    }

    public final MultiTypeAdapter register(Class<? extends ItemDelegate> delegateClass) {
        try {
            // The delegate class needs an accessible no-argument constructor; failures are
            // rethrown as IllegalArgumentException.
            return addDelegate(delegateClass.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + delegateClass.getName(), e);
        }
    }

    public final MultiTypeAdapter registerType(Class<? extends ItemDelegate> delegateClass) {
        return register(delegateClass);
    }

    public final MultiTypeAdapter registerItem(Class<? extends ItemDelegate> delegateClass) {
        return register(delegateClass);
    }

    public final MultiTypeAdapter registerBinder(ItemDelegate delegate) {
        return register(delegate);
    }

    public final MultiTypeAdapter registerBinderClass(Class<? extends ItemDelegate> delegateClass) {
        return register(delegateClass);
    }

    public final MultiTypeAdapter setDelegate(ItemDelegate delegate) {
        return register(delegate);
    }

    public final MultiTypeAdapter registerClass(Class<? extends ItemDelegate> delegateClass) {
        return register(delegateClass);
    }

    public final MultiTypeAdapter registerDelegate(ItemDelegate delegate) {
        return register(delegate);
    }

    public final MultiTypeAdapter registerDelegateClass(Class<? extends ItemDelegate> delegateClass) {
        return register(delegateClass);
    }

    public final MultiTypeAdapter addDelegateClass(Class<? extends ItemDelegate> delegateClass) {
        return register(delegateClass);
    }

    public final MultiTypeAdapter addItemBinder(ItemDelegate delegate) {
        return register(delegate);
    }

    public final MultiTypeAdapter addItemBinderClass(Class<? extends ItemDelegate> delegateClass) {
        return register(delegateClass);
    }

    public final Object getItem(int position) {
        // position here indexes items, not the adapter, so headers are not counted.
        return items.get(position);
    }

    public final MultiTypeAdapter addDelegate(ItemDelegate delegate) {
        // Registration order decides ties in delegateFor: among delegates that match the same way,
        // the earlier one wins.
        delegate.setCommonAdapter(this);
        delegates.add(delegate);
        delegateTypes.add(typesOf(delegate));
        return this;
    }

    private static Class<?>[] typesOf(ItemDelegate delegate) {
        // An @ItemDelegates list takes precedence over the generic argument and lets one delegate
        // handle several classes.
        ItemDelegates annotation = delegate.getClass().getAnnotation(ItemDelegates.class);
        if (annotation != null) {
            return annotation.value();
        }
        // Walks up the superclass chain to the first generic superclass that is an ItemDelegate
        // with a type argument. Example: a delegate declared as extends ItemDelegate<String>
        // handles String, and one declared as extends ItemDelegate<List<Foo>> handles List. A bare
        // type variable is not a Class, so the walk goes on to the next superclass.
        for (Class<?> c = delegate.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) type;
                Class<?> raw = (Class<?>) p.getRawType();
                if (ItemDelegate.class.isAssignableFrom(raw) && p.getActualTypeArguments().length > 0) {
                    Type t = p.getActualTypeArguments()[0];
                    if (t instanceof ParameterizedType) {
                        t = ((ParameterizedType) t).getRawType();
                    }
                    if (t instanceof Class) {
                        return new Class<?>[]{(Class<?>) t};
                    }
                }
            }
        }
        // Object matches every non-null item, but only in the second pass of delegateFor, so an
        // exact match elsewhere still wins.
        return new Class<?>[]{Object.class};
    }

    /**
     * 条目交给第一个能处理它的 delegate：先找登记类型与条目类型完全相同的，再找是其父类型的。
     */
    private ItemDelegate delegateFor(Object item) {
        // Example: delegates registered as [Object, String]. Item "a" goes to the String delegate
        // in the first pass although it was registered second, while an Integer falls through to
        // the Object delegate. A null item matches nothing, because isInstance(null) is false, and
        // ends in IllegalStateException. This search runs on every getItemViewType, getItemId and
        // bind.
        for (int i = 0; i < delegates.size(); i++) {
            for (Class<?> type : delegateTypes.get(i)) {
                if (item != null && type == item.getClass()) {
                    return delegates.get(i);
                }
            }
        }
        for (int i = 0; i < delegates.size(); i++) {
            for (Class<?> type : delegateTypes.get(i)) {
                if (type.isInstance(item)) {
                    return delegates.get(i);
                }
            }
        }
        throw new IllegalStateException("no ItemDelegate for " + (item == null ? "null" : item.getClass().getName()));
    }

    public final void addHeaderView(View view) {
        headerViews.add(view);
        // Any header or footer change redraws the whole list, since all item positions shift.
        notifyDataSetChanged();
    }

    public final void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public final void removeFooterView(View view) {
        if (footerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public final void removeFooterView() {
        footerViews.clear();
        notifyDataSetChanged();
    }

    public final void addFooter(View view) {
        addFooterView(view);
    }

    public final void removeAllFooters() {
        removeFooterView();
    }

    public final void registerObserver(RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    /**
     * 只留一个头部：换掉已有的头部。
     */
    public final void setHeader(View view) {
        headerViews.clear();
        addHeaderView(view);
    }

    /**
     * 只留一个尾部：换掉已有的尾部。
     */
    public final void setFooter(View view) {
        footerViews.clear();
        addFooterView(view);
    }

    public final int getHeaderCount() {
        return headerViews.size();
    }

    public final int getFooterCount() {
        return footerViews.size();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + items.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 1 header, 3 items and 1 footer: position 0 gives 100000, positions 1 to 3
        // ask the item's delegate, and position 4 gives 200000.
        if (position < headerViews.size()) {
            return TYPE_HEADER + position;
        }
        int index = position - headerViews.size();
        if (index >= items.size()) {
            return TYPE_FOOTER + index - items.size();
        }
        ItemDelegate delegate = delegateFor(items.get(index));
        // The delegate gets the item's index in items, not the adapter position.
        int value = delegate.getItemViewType(index);
        // Searches linearly for an already assigned pair. value is an int, so each stored Integer
        // is unboxed and compared by value.
        for (int i = 0; i < typeDelegates.size(); i++) {
            if (typeDelegates.get(i) == delegate && typeValues.get(i) == value) {
                return i;
            }
        }
        // On the first sighting of a pair, it takes the next index. Indexes are never removed, so
        // a view type keeps its meaning for the adapter's life, which the recycled-view pool
        // relies on.
        typeDelegates.add(delegate);
        typeValues.add(value);
        return typeDelegates.size() - 1;
    }

    @Override
    public long getItemId(int position) {
        int index = position - headerViews.size();
        if (index < 0 || index >= items.size()) {
            return RecyclerView.NO_ID;
        }
        Object item = items.get(index);
        return delegateFor(item).getItemId(index, item);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footers are checked before headers because 200000 and above also passes the header test.
        // Example: 200001 is footer 1, and 100002 is header 2.
        if (viewType >= TYPE_FOOTER) {
            // detach takes the view off any previous parent, since RecyclerView rejects a new
            // holder whose view is already attached.
            return new BaseViewHolder(detach(footerViews.get(viewType - TYPE_FOOTER)));
        }
        if (viewType >= TYPE_HEADER) {
            return new BaseViewHolder(detach(headerViews.get(viewType - TYPE_HEADER)));
        }
        ItemDelegate delegate = typeDelegates.get(viewType);
        int type = typeValues.get(viewType);
        // Tries three sources in order: a holder from the delegate, else a holder around the
        // delegate's own item view, else a holder around the inflated layout.
        BaseViewHolder holder = delegate.createViewHolder(parent, type);
        if (holder == null) {
            View itemView = delegate.createItemView(parent, type);
            if (itemView == null) {
                // delegate 的 viewType 即条目布局 id
                itemView = LayoutInflater.from(parent.getContext()).inflate(type, parent, false);
            }
            holder = delegate.createHolder(itemView, type);
        }
        // Set again at bind time, because headers can be added after the holder was created.
        holder.setOffset(headerViews.size());
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        final int index = position - headerViews.size();
        // Header and footer holders show fixed views and are not bound.
        if (index < 0 || index >= items.size()) {
            return;
        }
        holder.setOffset(headerViews.size());
        final Object item = items.get(index);
        if (onItemClickListener != null) {
            holder.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position at click time, not the bind-time index, keeps the click
                    // right after inserts or moves without a rebind. Example: bound as index 2
                    // with one item then inserted above, current becomes 3. With NO_POSITION it
                    // falls back to index, and past the end it passes the bind-time item.
                    int position = holder.getBindingAdapterPosition();
                    int current = position == RecyclerView.NO_POSITION ? index : position - headerViews.size();
                    onItemClickListener.onItemClick(current < items.size() ? items.get(current) : item, current);
                }
            });
        }
        delegateFor(item).bindViewHolder(holder, item);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (decoration != null) {
            // Removing first keeps the decoration from being added twice when the adapter is
            // attached again.
            recyclerView.removeItemDecoration(decoration);
            recyclerView.addItemDecoration(decoration);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        ItemDelegate delegate = delegateOf(holder);
        if (delegate != null) {
            delegate.onViewAttached(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        ItemDelegate delegate = delegateOf(holder);
        if (delegate != null) {
            delegate.onViewDetached(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        ItemDelegate delegate = delegateOf(holder);
        if (delegate != null) {
            delegate.onViewRecycled(holder);
        }
    }

    private ItemDelegate delegateOf(BaseViewHolder holder) {
        int viewType = holder.getItemViewType();
        // Header and footer view types lie outside typeDelegates, so their holders get no delegate
        // callbacks.
        return viewType >= 0 && viewType < typeDelegates.size() ? typeDelegates.get(viewType) : null;
    }
}
