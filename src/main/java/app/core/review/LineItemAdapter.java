/*
 * Binds line rows whose only content is a background colour and a height taken from the LineBean.
 */
package app.core.review;

import android.view.View;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.LineBean;
import com.elnetra.work.util.UiHelper;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;

public final class LineItemAdapter extends ItemDelegate<LineBean, BaseViewHolder> {
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_line;
    }

    @Override
    public BaseViewHolder createHolder(View view, int viewType) {
        return new BaseViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder vh, LineBean item) {
        // A non-positive height returns early, so the view keeps its current background and
        // height.
        if (item.getHeight() <= 0) return;
        // Colour 0 gives a transparent background. This also clears a colour left over from a
        // recycled row.
        if (item.getColor() != 0)
            vh.getItemView().setBackgroundColor(UiHelper.getColor(item.getColor()));
        else
            vh.getItemView().setBackgroundColor(0);
        // The params are edited in place, so requestLayout is what makes the new height apply.
        vh.getItemView().getLayoutParams().height = item.getHeight();
        vh.getItemView().requestLayout();
    }
}
