/*
 * Shows one switch bound to the stored notice flag. Each change is applied at once: the flag is
 * saved, and PushHelper is told to stop or resume.
 */
package com.elnetra.work.ui.setting;

import android.widget.CompoundButton;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.PushHelper;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.util.PreferenceHelper;

/**
 * 通知设置：是否接收消息通知，保存在 "notice_enable"（默认接收）；关掉时停止推送，打开时恢复推送。
 */
public class NoticeSettingFragment extends BaseFragment {

    public static final String KEY_NOTICE = "notice_enable";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_setting;
    }

    @Override
    protected void initView() {
        CompoundButton notice = findView(R.id.notice_switch);
        // The flag is stored as an int, where 1 means on and any other value means off. A missing
        // key reads as 1, so a fresh install starts switched on.
        notice.setChecked(PreferenceHelper.getInstance().getInt(KEY_NOTICE, 1) == 1);
        notice.setOnCheckedChangeListener((button, checked) -> {
            // The flag is saved before the push call, so the setting persists even if that call
            // throws.
            PreferenceHelper.getInstance().putInt(KEY_NOTICE, checked ? 1 : 0);
            if (!checked) {
                PushHelper.stopPush();
            } else {
                PushHelper.resumePush();
            }
        });
    }
}
