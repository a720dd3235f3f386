/*
 * One delegate renders two kinds of items. ReplyEntity replies show an avatar, an optional
 * signature, a name, a time, text and a horizontal strip of pictures. ApproveEntity approvals show
 * only the avatar, signature, name and time. The layout is chosen by position, not by item type,
 * and one holder class serves both layouts by looking views up by ID in whichever one was
 * inflated.
 */
package com.elnetra.work.ui.safe.form;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.ApproveEntity;
import com.elnetra.work.data.ReplyEntity;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;
import app.core.adapter.MultiTypeAdapter;

import java.util.List;

@ItemDelegates({ReplyEntity.class, ApproveEntity.class})
public class ReplyAdapter extends ItemDelegate<Object, ReplyAdapter.ReplyHolder> {

    public class ReplyHolder extends BaseViewHolder {
        private BaseImageView headImage;
        private BaseImageView signImage;
        private TextView timeText;
        private TextView nameText;
        private TextView contentText;

        private RecyclerView imageList;
        private TextView moreText;

        public ReplyHolder(View itemView) {
            super(itemView);
            headImage = findView(R.id.safe_order_reply_head);
            signImage = findView(R.id.safe_order_reply_sign);
            nameText = findView(R.id.safe_order_name);
            timeText = findView(R.id.safe_order_reply_time);
            contentText = findView(R.id.safe_order_reply_content);
            LinearLayout imageView = findView(R.id.safe_order_reply_img_view);
            imageList = findView(R.id.list);
            moreText = findView(R.id.slide_look_more);
        }
    }

    // In a grid, an approval takes one span; replies use the base delegate's span size.
    @Override
    public int getSpanSize(int spanCount, Object item) {
        return item instanceof ApproveEntity ? 1 : super.getSpanSize(spanCount, item);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 gets the approval layout and every other position the reply layout, whatever
        // item sits there.
        return position == 1 ? R.layout.item_approve_view : R.layout.item_safe_order_reply;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new ReplyHolder(itemView);
    }

    @Override
    public void bindViewHolder(ReplyHolder h, Object item) {
        if (item instanceof ReplyEntity) {
            ReplyEntity entity = (ReplyEntity) item;
            h.headImage.loadImage(entity.userpic);

            // The signature shows only when url is non-empty and ends in "png"; otherwise it is
            // hidden so a reused holder drops an older signature.
            if (StringUtils.isEmpty(entity.url) || !entity.url.endsWith("png")) {
                h.signImage.setVisibility(View.GONE);
            } else {
                h.signImage.setVisibility(View.VISIBLE);
                h.signImage.loadImageSign(entity.url);
            }

            h.nameText.setText(entity.username);
            h.timeText.setText(DateUtils.formatTime(entity.getTime()));
            h.contentText.setText(entity.detail);

            // The pictures come from splitting the single pic string into a list.
            List<String> pics = StringUtils.splitToList(entity.pic);
            // The layout manager and nested adapter are set up only on a holder's first bind; pics
            // is handed to the adapter on every bind.
            if (h.imageList.getAdapter() == null) {
                h.imageList.setLayoutManager(new LinearLayoutManager(h.getContext2(), LinearLayoutManager.HORIZONTAL, false));
                // Reply pictures are shown read-only, so the picture delegate is created with its
                // delete flag off.
                SelectPicAdapter adapter = new SelectPicAdapter(false);
                MultiTypeAdapter adapter1 = new MultiTypeAdapter();
                adapter1.addDelegate(adapter);
                h.imageList.setAdapter(adapter1);
            }
            ((MultiTypeAdapter) h.imageList.getAdapter()).updateItems(pics);
            // The strip and its "more" hint are shown or hidden together, depending on whether any
            // pictures exist.
            if (pics.isEmpty()) {
                h.imageList.setVisibility(View.GONE);
                h.moreText.setVisibility(View.GONE);
            } else {
                h.imageList.setVisibility(View.VISIBLE);
                h.moreText.setVisibility(View.VISIBLE);
            }
        } else {
            // An approval binds the head, signature, name and time views. Away from position 1 it
            // has the reply layout, whose content and images a reply may have filled.
            final ApproveEntity entity = (ApproveEntity) item;
            h.headImage.loadImage(entity.getUserpic());

            // Approvals use the same "png" rule as replies to decide whether to show the
            // signature.
            if (StringUtils.isEmpty(entity.getUrl()) || !entity.getUrl().endsWith("png")) {
                h.signImage.setVisibility(View.GONE);
            } else {
                h.signImage.setVisibility(View.VISIBLE);
                h.signImage.loadImageSign(entity.getUrl());
            }

            h.nameText.setText(entity.getUsername());
            h.timeText.setText(DateUtils.formatTime(entity.getTime()));
            if (h.contentText != null) {
                h.contentText.setText("");
                h.imageList.setVisibility(View.GONE);
                h.moreText.setVisibility(View.GONE);
            }
        }
    }
}
