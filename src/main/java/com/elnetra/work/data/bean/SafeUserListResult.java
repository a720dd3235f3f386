/*
 * Holds a count and a list of OfflineUserTable rows as one result object. The list starts empty
 * rather than null, and its setter rejects null through the Kotlin runtime check, so getUserList
 * never returns null.
 */
package com.elnetra.work.data.bean;

import com.elnetra.work.db.OfflineUserTable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SafeUserListResult {
    /**
     * Stored on its own and never derived from userList.size(), so the two can disagree if only
     * one of them is set.
     */
    private int count;
    private List<OfflineUserTable> userList = new ArrayList<>();

    public final int getCount() {
        return count;
    }

    public final List<OfflineUserTable> getUserList() {
        return userList;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setUserList(List<OfflineUserTable> userList) {
        Intrinsics.checkParameterIsNotNull(userList, "<set-?>");
        this.userList = userList;
    }
}
