/*
 * Base class for watchers attached to a list row. All three TextWatcher callbacks are empty, so a
 * subclass overrides only the one it needs and uses the held holder to locate the row's data.
 */
package app.core.base.text;

import android.text.Editable;
import android.text.TextWatcher;

import app.core.adapter.BaseViewHolder;

/**
 * 绑定在列表行上的 TextWatcher：记住所属的 ViewHolder，子类按其当前位置找到数据。
 */
public abstract class HolderTextWatcher implements TextWatcher {

    protected final BaseViewHolder holder;

    public HolderTextWatcher(BaseViewHolder holder) {
        this.holder = holder;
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
