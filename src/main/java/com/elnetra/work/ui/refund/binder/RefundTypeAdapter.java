/*
 * Binds refund-type and organization rows into one shared row layout, showing each entry's title
 * and, when its time value is positive, a remove button. Confirming removal in a dialog calls
 * delete() on the entry, drops it from the host adapter's data list, refreshes the list and posts
 * a DismissEvent.
 */
package com.elnetra.work.ui.refund.binder;

import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.http.OrgListBean;
import com.elnetra.work.data.http.RefundTypeEntity;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;
import app.event.DismissEvent;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Both entity types go through this one delegate, so bindViewHolder receives a plain Object and
 * must test the type itself.
 */
@ItemDelegates({RefundTypeEntity.class, OrgListBean.class})
public class RefundTypeAdapter extends ItemDelegate<Object, RefundTypeAdapter.RefundTypeHolder> {

  public RefundTypeAdapter() {
  }

  @Override
  public int getItemViewType(int position) {
    // The layout id doubles as the view type and is the same for every position.
    return R.layout.refund_type_item;
  }

  @Override
  public BaseViewHolder createHolder(View itemView, int viewType) {
    return new RefundTypeHolder(itemView);
  }

  @Override
  public void bindViewHolder(RefundTypeHolder holder, Object item) {
    // Hide first because holders are recycled; without this reset, a row bound earlier with a
    // positive time would keep its remove button. An item of neither type keeps the button hidden.
    holder.removeView.setVisibility(View.GONE);
    if (item instanceof RefundTypeEntity) {
      RefundTypeEntity entity = (RefundTypeEntity) item;
      if (entity.getTime() > 0) {
        // 展示移除
        holder.removeView.setVisibility(View.VISIBLE);
      }
      holder.titleView.setText(entity.getReimbTypeText());
    } else if (item instanceof OrgListBean) {
      OrgListBean orgListBean = (OrgListBean) item;
      if (orgListBean.getTime() > 0) {
        // 展示移除
        holder.removeView.setVisibility(View.VISIBLE);
      }
      holder.titleView.setText(orgListBean.getName());
    }

    // The listener is replaced on each bind so it captures the item currently shown.
    holder.removeView.setOnClickListener(v -> {
      MaterialDialog.Builder builder = new MaterialDialog.Builder(v.getContext())
          .title(R.string.dialog_tip)
          .content("确定要移除吗?")
          .positiveText(R.string.confirm)
          .negativeText(R.string.cancel);
      builder.onPositive((dialog, which) -> {
        if (item instanceof RefundTypeEntity) {
          ((RefundTypeEntity) item).delete();
        } else if (item instanceof OrgListBean) {
          ((OrgListBean) item).delete();
        }
        // Removal goes through the host adapter's list, and then the whole list is redrawn.
        getCommonAdapter().getDataList().remove(item);
        getCommonAdapter().notifyDataSetChanged();

        new DismissEvent().post();

        dialog.dismiss();
      });

      builder.onNegative((dialog, which) -> {
        dialog.dismiss();
      });
      builder.build().show();
    });
  }

  public class RefundTypeHolder extends BaseViewHolder {

    private TextView titleView;
    private TextView removeView;

    public RefundTypeHolder(View view) {
      super(view);
      titleView = (TextView) findView(R.id.title);
      removeView = (TextView) findView(R.id.remove);
    }
  }
}
