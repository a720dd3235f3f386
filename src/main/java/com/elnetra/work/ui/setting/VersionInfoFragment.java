/*
 * Shows the installed version name. Tapping the check button asks UpdateManager to check for an
 * update, with this fragment as the listener, and its callbacks then show an update dialog, a
 * "latest" toast or a failure toast.
 */
package com.elnetra.work.ui.setting;

import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseFragment;
import com.elvoro.update.view.UpdateDialog;

import app.update.UpdateManager;
import app.update.check.VersionInfo;

/**
 * 版本信息：当前版本号，"检查更新"有新版本时弹出更新对话框，否则提示已是最新版本。
 */
public class VersionInfoFragment extends BaseFragment implements UpdateManager.UpdateListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_version_info;
    }

    @Override
    protected void initView() {
        TextView version = findView(R.id.version_name);
        try {
            String name = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
            version.setText(getString(R.string.version_info_current, name));
        } catch (Exception e) {
            // If the package lookup fails, the label keeps its layout text, and the check button
            // below is still wired.
            e.printStackTrace();
        }
        findView(R.id.version_check).setOnClickListener(v -> UpdateManager.getInstance().checkUpdate(requireActivity(), this));
    }

    @Override
    public void onUpdate(VersionInfo versionInfo) {
        // The result can arrive after the fragment has left its activity. The dialog needs a live
        // Activity, so in that case nothing is shown.
        if (getActivity() != null) {
            new UpdateDialog(getActivity(), versionInfo).show();
        }
    }

    @Override
    public void onNoUpdate() {
        showToast(R.string.version_info_latest);
    }

    @Override
    public void onFailure() {
        showToast(R.string.version_info_check_fail);
    }
}
