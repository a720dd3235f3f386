package app.core.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.m_2;

/**
 * 主要用来处理RecyclerView更新数据index的临界点刷新
 * 1、支持局部刷新
 * 2、解决Header模式，偏移量变化刷新
 */
public final class HeaderOffsetCallback implements m_2 {
    /**
     * Each callback adds the adapter's header count to the incoming first position, read again on
     * every call. With two headers, position 0 is forwarded as 2.
     */
    private final MultiTypeAdapter adapter;

    public HeaderOffsetCallback(@NonNull MultiTypeAdapter commonAdapter) {
        this.adapter = commonAdapter;
    }

    @Override
    public void a(int position, int count) {
        adapter.i(position + adapter.getHeaderCount(), position + adapter.getHeaderCount());
    }

    @Override
    public void b(int position, int count) {
        adapter.l(position + adapter.getHeaderCount(), count);
    }

    @Override
    public void c(int fromPosition, int toPosition) {
        adapter.m(fromPosition + adapter.getHeaderCount(), toPosition);
    }

    @Override
    public void d(int position, int count, Object payload) {
        adapter.k(position + adapter.getHeaderCount(), count, payload);

    }
}
