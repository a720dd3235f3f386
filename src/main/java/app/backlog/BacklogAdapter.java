/*
 * Binds pending-work entities into the shared item_backlog row of a multi-type list. The delegate
 * reports that layout as its view type and builds a holder that looks up the row's views once. On
 * each bind it fills those views from the entity.
 */
package app.backlog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.BacklogEntity;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

/**
 * The annotation lists BacklogEntity as the item class this delegate handles; BacklogFragment
 * registers this delegate with its MultiTypeAdapter by class.
 */
@ItemDelegates({BacklogEntity.class})
public class BacklogAdapter extends ItemDelegate<BacklogEntity, BacklogAdapter.BacklogViewHolder> {
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_backlog;
    }

    @Override
    public BaseViewHolder createHolder(View view, int viewType) {
        return new BacklogViewHolder(view);
    }

    @Override
    public void bindViewHolder(BacklogViewHolder backlogViewHolder, BacklogEntity backlogEntity) {
        // The name line becomes company name, a hyphen, then the pending-type label, and the
        // content line becomes launcher, a hyphen, then pending name. setText runs before the
        // appends so that text left in a recycled row is replaced rather than extended.
        backlogViewHolder.headImage.loadImage(backlogEntity.getLauncherpic());
        backlogViewHolder.nameText.setText(backlogEntity.getCompanyname());
        backlogViewHolder.nameText.append("-");
        backlogViewHolder.nameText.append(backlogEntity.getPendingtypestr());
        backlogViewHolder.launcherText.setText(backlogEntity.getLauncher());
        backlogViewHolder.launcherText.append("-");
        backlogViewHolder.launcherText.append(backlogEntity.getPendingname());
        // The raw createtime string is only formatted here; BacklogListMerger sorts the list on
        // that same raw string.
        backlogViewHolder.timeText.setText(DateUtils.formatTime(backlogEntity.getCreatetime()));
    }

    public static class BacklogViewHolder extends BaseViewHolder {
        /**
         * Field initializers run after super(view) returns, so findView can already search the row
         * view.
         */
        private BaseImageView headImage = (BaseImageView) findView(R.id.safe_order_head);
        private TextView launcherText;
        private TextView nameText = (TextView) findView(R.id.safe_order_name);
        private TextView timeText;

        public BacklogViewHolder(View view) {
            super(view);
            ImageView imageView = (ImageView) findView(R.id.arrow);
            this.launcherText = (TextView) findView(R.id.safe_order_content);
            this.timeText = (TextView) findView(R.id.safe_order_state);
        }
    }
}
