/*
 * Renders section headers: a code string selects a fixed label, any unmatched code falls back to a
 * catch-all label, and every header is bold.
 */
package com.elnetra.work.ui.refund.binder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;

public class RefundTypeTitleAdapter extends ItemDelegate<String, RefundTypeTitleAdapter.RefundTypeTitleHolder> {
  @Override
  public int getItemViewType(int position) {
    return R.layout.refund_type_title_item;
  }

  @Override
  public BaseViewHolder createHolder(View itemView, int viewType) {
    return new RefundTypeTitleHolder(itemView);
  }

  @Override
  public void bindViewHolder(RefundTypeTitleHolder holder, String type) {
    // Codes "1" to "4" and "-1" each have their own label; a null type would throw here, because a
    // switch on a String needs a non-null value.
    switch (type) {
      case "1":
        holder.titleView.setText("专用分类：");
        break;
      case "2":
        holder.titleView.setText("通用分类：");
        break;
      case "3":
        holder.titleView.setText("特殊分类：");
        break;
      case "4":
        holder.titleView.setText("机构列表：");
        break;
      case "-1":
        holder.titleView.setText("历史选择：");
        break;
      default:
        holder.titleView.setText("其他分类：");
        break;
    }
    holder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
  }

  public class RefundTypeTitleHolder extends BaseViewHolder {

    private TextView titleView;

    public RefundTypeTitleHolder(View view) {
      super(view);
      titleView = (TextView) findView(R.id.title);
    }
  }
}
