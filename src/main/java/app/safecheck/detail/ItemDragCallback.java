package app.safecheck.detail;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.adapter.MultiTypeAdapter;

import java.util.Collections;

/**
 * Drag callback over a MultiTypeAdapter. It reorders that adapter's item list in place.
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {

    private boolean longPressDragEnabled = true;
    private boolean hasFixedPosition;
    private int fixedPosition;
    private MultiTypeAdapter adapter;
    private DragListener dragListener;
    private int limitPosition;

    public ItemDragCallback(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean r() {
        return longPressDragEnabled;
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public int k(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // Drag is allowed in all four directions, and swipe toward start or end.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return ItemTouchHelper.Callback.t(dragFlags, swipeFlags);
    }

    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder targetHolder) {

        // The listener receives the positions before the swap below.
        if (dragListener != null) {
            dragListener.onItemMove(holder.j(), targetHolder.j());
        }

        final int from = holder.j();
        final int to = targetHolder.j();

        // Both positions must be valid indices of getItems(), or Collections.swap throws
        // IndexOutOfBoundsException.
        Collections.swap(adapter.getItems(), from, to);

        adapter.i(from, to);

        return true;
    }

    @Override
    public void A(RecyclerView.ViewHolder viewHolder, int actionState) {

        if (dragListener == null) {
            super.A(viewHolder, actionState);
            return;
        }

        if (viewHolder == null) {
            dragListener.onDragStarted();
        } else {
            dragListener.onDragEnded();
        }

        super.A(viewHolder, actionState);
    }

    @Override
    public void B(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void u(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only dY is limited; dX passes through unchanged.
        dY = clampSwipeDistance(recyclerView, viewHolder, dY);
        super.u(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * This applies only to a vertical LinearLayoutManager. Without a fixed position, fixedPosition
     * stays 0, so row 0 cannot move up and the last row cannot move down. For example, with 6
     * items fp is 5.
     */
    private float clampSwipeDistance(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dY) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) lm;
            int orientation = layoutManager.K2();
            if (orientation == LinearLayoutManager.VERTICAL) {
                int i = viewHolder.m();
                int fp = hasFixedPosition ? fixedPosition : recyclerView.getAdapter().c() - 1;
                limitPosition = fp;
                if (i == fixedPosition) {
                    if (dY < 0) {
                        dY = 0;
                    }
                } else if (i == fp) {
                    // 滑到底，不可再移动
                    if (dY > 0) {
                        dY = 0;
                    }
                }
            }
        }
        return dY;
    }
}
