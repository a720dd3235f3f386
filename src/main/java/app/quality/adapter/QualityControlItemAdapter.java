/*
 * Binds a QualityControlItem row whose content depends on a mode fixed when the adapter is
 * constructed. Mode 0 hides the avatar and shows only the formatted creation date. Any other mode
 * loads the user's picture and fills a string resource with the item size and the date. In both
 * modes the title is set and the holder colors and shows the status label from the status text.
 */
package app.quality.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.QualityControlItem;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(QualityControlItem.class)
public class QualityControlItemAdapter extends ItemDelegate<QualityControlItem, QualityControlItemAdapter.QualityControlHolder> {
  /**
   * Display mode for this adapter instance. It is distinct from the layout id returned by
   * getItemViewType and from the createHolder parameter of the same name.
   */
  private int viewType = 0;

  public QualityControlItemAdapter(int viewType) {
    super();
    this.viewType = viewType;
  }

  @Override
  public int getItemViewType(int position) {
    return R.layout.quality_control_item;
  }

  @Override
  public BaseViewHolder createHolder(View itemView, int viewType) {
    return new QualityControlHolder(itemView);
  }

  @Override
  public void bindViewHolder(final QualityControlHolder viewHolder, final QualityControlItem item) {
    if (viewType == 0) {
      viewHolder.avatarView.setVisibility(View.GONE);
      viewHolder.contentView.setText(DateUtils.formatDate(item.getCreatetime()));
    } else {
      viewHolder.avatarView.loadImage(item.getUserpic());
      viewHolder.avatarView.setVisibility(View.VISIBLE);
      // The resource's placeholders are filled with the size first and the formatted date second.
      viewHolder.contentView.setText(DensityUtil.getString(R.string.quality_control_item_count, item.getSize(), DateUtils.formatDate(item.getCreatetime())));
    }
    viewHolder.titleView.setText(item.getTitle());
    viewHolder.bindStatus(item.getStatus());
  }

  public static class QualityControlHolder extends BaseViewHolder {
    private BaseImageView avatarView = findView(R.id.user_pic);
    /**
     * The title and content ids come from the com.vivo.push R class, not the app's own R, so the
     * layout must contain views with those ids.
     */
    private TextView titleView = findView(com.vivo.push.R.id.title);
    private TextView contentView = findView(com.vivo.push.R.id.content);
    private ImageView arrowView = findView(R.id.arrow);
    private TextView statusView = findView(R.id.order_status);

    public QualityControlHolder(View itemView) {
      super(itemView);
    }

    void bindStatus(String status) {
      if (StringUtils.isEmpty(status)) {
        statusView.setVisibility(View.GONE);
      } else {
        int color = getContext2().getResources().getColor(R.color.status_read);
        switch (status) {
          case "已完结":
            color = getContext2().getResources().getColor(R.color.order_punish_over);
            break;
          case "已作废":
            color = getContext2().getResources().getColor(R.color.text_color3);
            break;
          case "待审批":
            color = getContext2().getResources().getColor(R.color.status_new_next);
            break;
          case "@我":
            color = getContext2().getResources().getColor(R.color.status_at);
            break;
          case "退回":
            color = getContext2().getResources().getColor(R.color.status_at);
            break;
          case "已审批":
            color = getContext2().getResources().getColor(R.color.order_punish_over);
            break;
        }
        statusView.setTextColor(color);
        statusView.setText(status);
        statusView.setVisibility(View.VISIBLE);
      }
    }
  }
}
