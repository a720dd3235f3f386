/*
 * Shows an entry's picture paths as image cells. Each cell loads its path, and a tap opens the
 * full image viewer at its position over the whole list. A cell can show a delete button that
 * removes it from the shared list. Whether delete is shown is fixed per adapter at construction.
 */
package app.safecheck.detail;

import android.view.View;
import android.widget.ImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.image.ImageReviewActivity;
import com.elnetra.work.widget.BaseImageView;

@ItemDelegates(String.class)
public class SafeCheckPicAdapter extends ItemDelegate<String, SafeCheckPicAdapter.PicViewHolder> {

    private boolean deletable;

    public SafeCheckPicAdapter(boolean deletable) {
        super();
        this.deletable = deletable;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_safe_create_select_pic;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int type) {
        return new PicViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(PicViewHolder holder, String data) {
        holder.picView.loadImagePicMine(data);
        holder.deleteView.setVisibility(deletable ? View.VISIBLE : View.GONE);

        // The viewer gets the current adapter position and the full item list, not just this path.
        holder.picView.setOnClickListener(view ->
                ImageReviewActivity.start(holder.getContext2(),
                        holder.getAdapterPosition(),
                        getCommonAdapter().getItems()));

        holder.deleteView.setOnClickListener(view -> {
            // Removes by position so that, with duplicate paths, this row itself is removed.
            int position = holder.getAdapterPosition();
            getCommonAdapter().getItems().remove(position);
            getCommonAdapter().notifyItemRemoved(position);
        });
    }

    public static class PicViewHolder extends BaseViewHolder {

        /**
         * These initializers run after the super constructor has stored itemView, so findView can
         * look up the cell's views.
         */
        private BaseImageView picView = (BaseImageView) findView(R.id.item_pic);
        private ImageView deleteView = (ImageView) findView(R.id.item_pic_delete);

        public PicViewHolder(View itemView) {
            super(itemView);
        }
    }

}
