/*
 * Provides a do-nothing TextWatcher tied to one list row's holder. A subclass overrides only the
 * callback it needs and reads the row's current position from viewHolder at that moment, rather
 * than a position captured when the watcher was made.
 */
package app.common.base.text;

import android.text.Editable;
import android.text.TextWatcher;

import app.core.adapter.BaseViewHolder;

/**
 * 列表行里输入框的监听：记下所在的 holder，子类在 onTextChanged 里按它的当前位置写回数据。
 */
public class TextChangeWatcher implements TextWatcher {

    protected final BaseViewHolder viewHolder;

    public TextChangeWatcher(BaseViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
