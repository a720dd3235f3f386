/*
 * Wraps one RecyclerView row view, keeps its Context, and turns the adapter's layout position into
 * a data index by subtracting an offset that setOffset sets, such as a header count. Every
 * position getter except getHolderPosition goes through getRealPosition, so all of them clamp at
 * zero in the same way.
 */
package app.core.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected final View rootView;
    private Context context;
    /**
     * Number of rows placed before the data, subtracted from the layout position. It stays 0 until
     * setOffset is called, so layout and data positions match by default.
     */
    private int offset;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
        context = rootView.getContext();
    }

    /**
     * The generic return lets callers assign the result to any View subtype without a cast. A
     * wrong type fails with a ClassCastException at the assignment, and an id that is not found
     * yields null.
     */
    public final <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }


    public final Context getContext() {
        return getContext2();
    }

    public final Context getContext2() {
        return context;
    }

    /**
     * Subtracts offset (0 until set) and clamps at zero. A getLayoutPosition() of 5 with offset 2 gives 3, and an
     * getLayoutPosition() of 1 with offset 3 gives 0.
     */
    public final int getRealPosition() {
        int position = getLayoutPosition() - offset;
        if (position < 0) {
            position = 0;
        }
        return position;
    }

    public final int getDataPosition() {
        return getRealPosition();
    }

    /**
     * Returns the raw layout position, with no offset subtracted and no clamping.
     */
    public final int getHolderPosition() {
        return getLayoutPosition();
    }

    public final int getItemPosition() {
        return getRealPosition();
    }

    public final int getItemIndex() {
        return getRealPosition();
    }

    public final View getItemView() {
        return rootView;
    }

    public final View getView() {
        return rootView;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setItemClickListener(View.OnClickListener onClickListener) {
        rootView.setOnClickListener(onClickListener);
    }

}
