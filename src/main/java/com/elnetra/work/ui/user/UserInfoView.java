/*
 * View callbacks for showing info rows, supplying the typed new password and reporting a
 * successful change.
 */
package com.elnetra.work.ui.user;

import com.elnetra.work.data.KeyValueEntity;
import com.elnetra.work.ui.base.BaseView;

import java.util.List;

public interface UserInfoView extends BaseView {

    void showInfo(List<KeyValueEntity<String, String>> items);

    void onReset();

    String getNewPassword();

    void onModifySuccess();
}
