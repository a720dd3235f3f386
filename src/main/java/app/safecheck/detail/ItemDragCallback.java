/*
 * Drives drag reordering of a MultiTypeAdapter's list through ItemTouchHelper. Each move swaps two
 * entries in the adapter's item list and notifies the adapter. An optional DragListener hears drag
 * start, drag end and every move. In a vertical linear layout, the dragged row is held back from
 * being drawn past the list's ends. A finished swipe does nothing.
 */
package app.safecheck.detail;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.adapter.MultiTypeAdapter;

import java.util.Collections;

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
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // Rows may be dragged in all four directions; swipe flags are declared, but
        // isItemViewSwipeEnabled returns false.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder targetHolder) {

        if (dragListener != null) {
            // The listener hears the positions before the swap, while both holders still report
            // their old places.
            dragListener.onItemMove(holder.getAdapterPosition(), targetHolder.getAdapterPosition());
        }

        final int from = holder.getAdapterPosition();
        final int to = targetHolder.getAdapterPosition();

        // The backing list is swapped before notifying so that the announced move matches the
        // data; returning true tells the helper the move happened.
        Collections.swap(adapter.getItems(), from, to);

        adapter.notifyItemMoved(from, to);

        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        if (dragListener == null) {
            super.onSelectedChanged(viewHolder, actionState);
            return;
        }

        // ItemTouchHelper passes a holder when a drag begins and null when it ends, and that
        // choice picks the callback.
        if (viewHolder != null) {
            dragListener.onDragStarted();
        } else {
            dragListener.onDragEnded();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        dY = clampSwipeDistance(recyclerView, viewHolder, dY);
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    private float clampSwipeDistance(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dY) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) lm;
            int orientation = layoutManager.getOrientation();
            if (orientation == LinearLayoutManager.VERTICAL) {
                int i = viewHolder.getLayoutPosition();
                // With no fixed position, the last row is the limit; for example, 10 items give fp
                // = 9.
                int fp = hasFixedPosition ? fixedPosition : recyclerView.getAdapter().getItemCount() - 1;
                limitPosition = fp;
                // The row at fixedPosition, which is 0 unless set, may not be drawn moving up, and
                // the row at fp may not be drawn moving down. If fp equals fixedPosition, only the
                // upward clamp applies, because the else branch is skipped.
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
