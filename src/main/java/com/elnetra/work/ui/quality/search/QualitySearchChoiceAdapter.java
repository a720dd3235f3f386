/*
 * Renders QualityTypeTable rows as one selectable level of the quality-type picker, keeping a
 * single selected position per instance. Clicking a row that is not already selected moves the
 * highlight, by notifying the old and the new row, and then passes the row's data to the
 * OnTypeSelectedListener. Clicking the selected row again does nothing. The constructor's viewType
 * picks the row layout and decides whether the check image appears.
 */
package com.elnetra.work.ui.quality.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.db.QualityTypeTable;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

/**
 * quality search choice导航
 */

@ItemDelegates(QualityTypeTable.class)
public class QualitySearchChoiceAdapter extends ItemDelegate<QualityTypeTable, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row; -1 means no row is selected.
     */
    private int selectedPosition = -1;

    QualitySearchFragment.OnTypeSelectedListener listener;

    private int viewType;

    public QualitySearchChoiceAdapter(int viewType, QualitySearchFragment.OnTypeSelectedListener listener) {
        this.viewType = viewType;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Values 1 and 2 each have their own layout; 3 and any other value share the third layout.
        if (viewType == 1) {
            return R.layout.quality_search_choice_type_item;
        } else if (viewType == 2) {
            return R.layout.quality_search_choice_type1_item;
        } else {
            return R.layout.quality_search_choice_type2_item;
        }
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new BaseViewHolder(itemView);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void bindViewHolder(final BaseViewHolder holder, final QualityTypeTable data) {
        TextView textView = (TextView) holder.findView(R.id.choice_name);
        textView.setText(data.toString());
        ImageView imageView = (ImageView) holder.findView(R.id.choice_img);
        holder.getItemView().setSelected(selectedPosition == holder.getRealPosition());
        if (imageView != null) {
            // Only the final-level chooser (viewType 3) uses the image as a check mark. Other
            // levels hide it even on the selected row and show selection only through the item
            // view's selected state.
            if (viewType == 3) {
                imageView.setVisibility(selectedPosition == holder.getRealPosition() ? View.VISIBLE : View.INVISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        holder.setItemClickListener(v -> {
            if (selectedPosition == holder.getRealPosition()) {
                return;
            }
            setSelectedPosition(holder.getRealPosition());
            if (listener != null) {
                listener.onTypeSelected(data);
            }
        });
    }

    public void setSelectedPosition(int selectedPosition) {
        int previousPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Both the old and the new row are refreshed, so the old highlight is cleared and
        // bindViewHolder draws the new one.
        getCommonAdapter().notifyItemChanged(previousPosition);
        getCommonAdapter().notifyItemChanged(this.selectedPosition);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
