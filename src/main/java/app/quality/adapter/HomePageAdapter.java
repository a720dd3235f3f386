/*
 * Binds a HomePageData tile: its title, an icon drawable looked up by resource id, and a message
 * badge. The badge shows the count only when it is positive and is hidden otherwise. The badge
 * view is null-checked so a layout without it still binds, while the name and icon views are used
 * without a check.
 */
package app.quality.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.HomePageData;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(HomePageData.class)
public class HomePageAdapter extends ItemDelegate<HomePageData, BaseViewHolder> {
  @Override
  public int getItemViewType(int position) {
    return R.layout.quality_main_item;
  }

  @Override
  public BaseViewHolder createHolder(View itemView, int viewType) {
    return new BaseViewHolder(itemView);
  }

  @Override
  public void bindViewHolder(final BaseViewHolder viewHolder, final HomePageData item) {
    final ImageView iconView = viewHolder.findView(R.id.home_page_icon);
    final TextView textView = viewHolder.findView(R.id.home_page_name);
    final TextView countView = viewHolder.findView(R.id.home_page_count);
    if (countView != null) {
      // A count of 0 or below hides the badge. A count of 4 shows "4".
      if (item.getMessageCount() > 0) {
        countView.setVisibility(View.VISIBLE);
        countView.setText(String.valueOf(item.getMessageCount()));
      } else {
        countView.setVisibility(View.GONE);
      }
    }
    textView.setText(item.getTitle());
    Drawable drawable = viewHolder.getContext2().getResources().getDrawable(item.getIcon());
    iconView.setImageDrawable(drawable);
  }
}
