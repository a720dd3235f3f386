/*
 * Holds a list of SafeCheckReplyUserBean entries that starts as an empty ArrayList, so the getter
 * returns non-null unless null was set; the getter hands out the stored list itself.
 */
package com.elnetra.work.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全检查人列表
 */
public final class CommonSafeGroupListItem {

    private List<SafeCheckReplyUserBean> mCheckUserList = new ArrayList<>();

    public final List<SafeCheckReplyUserBean> getMCheckUserList() {
        return mCheckUserList;
    }

    public final void setMCheckUserList(List<SafeCheckReplyUserBean> mCheckUserList) {
        this.mCheckUserList = mCheckUserList;
    }
}
