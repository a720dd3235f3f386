/*
 * Binds an EditContentEntity to a title and an editable field and copies every edit back into the
 * entity. A TextChangeWatcher is attached on each bind and stored in the field's tag. The next
 * bind of the same recycled holder uses the tag to detach it first.
 */
package com.elnetra.work.ui.safe.form;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.create.EditContentEntity;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;
import app.common.base.text.TextChangeWatcher;

@ItemDelegates(EditContentEntity.class)
public class EditContentAdapter extends ItemDelegate<EditContentEntity, EditContentAdapter.EditContentHolder> {
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_safe_create_edit_content;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new EditContentHolder(itemView);
    }

    @Override
    public void bindViewHolder(EditContentHolder holder, final EditContentEntity item) {
        holder.titleView.setText(item.getTitle());
        holder.contentEdit.setText(item.getContent());
        holder.contentEdit.setHint(item.getHint());

        // Without removing the previous watcher, a recycled field would carry several watchers,
        // and each edit would be written through all of them.
        if (holder.contentEdit.getTag() != null) {
            holder.contentEdit.removeTextChangedListener((TextWatcher) holder.contentEdit.getTag());
        }

        TextChangeWatcher watcher = new TextChangeWatcher(holder) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Looks the entity up by the holder's current data position rather than using the
                // captured item, so edits go to whichever entity the row shows now.
                EditContentEntity dataHolder = (EditContentEntity) EditContentAdapter.this.getCommonAdapter()
                        .getItem(viewHolder.getDataPosition());
                dataHolder.setContent(s.toString());
            }
        };

        holder.contentEdit.addTextChangedListener(watcher);
        // Kept in the tag so that the next bind can find and remove this watcher.
        holder.contentEdit.setTag(watcher);
    }

    public static class EditContentHolder extends BaseViewHolder {
        public TextView titleView;
        public EditText contentEdit;

        public EditContentHolder(View itemView) {
            super(itemView);
            titleView = findView(R.id.edit_title);
            contentEdit = findView(R.id.create_modify_content);
        }
    }
}
