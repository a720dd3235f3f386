/*
 * Binds key-value rows for the user info list. Plain rows show a title and content. The row at
 * position 1 uses a password layout whose edit field writes typed text back into the item's
 * content. Rows with the fixed title prefix take a span of 1.
 */
package com.elnetra.work.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.KeyValueEntity;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(KeyValueEntity.class)
public class UserInfoAdapter extends ItemDelegate<KeyValueEntity<String, String>, BaseViewHolder> {

    @Override
    public BaseViewHolder createHolder(View itemView, int viewType) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 is the password row, the same index that UserInfoFragment.getNewPassword
        // reads.
        if (position == 1)
            return R.layout.item_user_info_password_view;
        return R.layout.item_user_info_view;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, KeyValueEntity<String, String> item) {

        TextView title = (TextView) holder.findView(R.id.info_title);
        TextView content = (TextView) holder.findView(R.id.info_content);

        title.setText(item.getTitle());
        title.append(":");
        // A missing content view means the password layout was inflated, so the edit field is
        // bound instead.
        if (content != null) {
            content.setText(item.getContent());
        } else {
            EditText editText = (EditText) holder.findView(R.id.info_password);
            // Holders are reused, so the watcher kept in the tag is removed first. Otherwise an
            // old watcher would keep writing into the item it was first bound to.
            if (editText.getTag() != null)
                editText.removeTextChangedListener((TextWatcher) editText.getTag());

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every change overwrites the item's content, which is what getNewPassword
                    // later returns.
                    item.setContent(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            editText.setTag(watcher);
            editText.addTextChangedListener(watcher);
        }
    }

    @Override
    public int getSpanSize(int position, KeyValueEntity<String, String> item) {
        if (item.getTitle().startsWith("密码"))
            return 1;
        return super.getSpanSize(position, item);
    }
}
