/*
 * Lists the user's info rows with a modify-password footer. initData attaches the adapter to an
 * empty list and asks the presenter to load, and the rows come back through showInfo. The footer
 * button asks the presenter to modify the password, and onModifySuccess shows a toast and closes
 * the host activity.
 */
package com.elnetra.work.ui.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.KeyValueEntity;
import com.elnetra.work.ui.base.PresenterFragment;

import app.core.adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserInfoFragment extends PresenterFragment<UserInfoPresenterContract> implements UserInfoView {

    private MultiTypeAdapter adapter;

    private List<KeyValueEntity<String, String>> infoItems = new ArrayList<>();

    private View passwordFooter;

    private RecyclerView recyclerView;

    @Override
    protected UserInfoPresenterContract createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_recyclerview;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
        // Inflated against the RecyclerView without attaching, so it takes the list's layout
        // params before the adapter adds it as a footer.
        passwordFooter = LayoutInflater.from(getAppContext()).inflate(R.layout.layout_modify_pw_bottom, recyclerView, false);

        adapter = new MultiTypeAdapter();
        adapter.register(UserInfoAdapter.class);
        adapter.addFooterView(passwordFooter);

        TextView modifyPw = passwordFooter.findViewById(R.id.modify_password);
        modifyPw.setText(R.string.modify_password);
        modifyPw.setOnClickListener(v -> presenter.modifyPassword());
    }

    @Override
    protected void initData() {
        infoItems = new ArrayList<>();
        adapter.setData(infoItems);
        recyclerView.setAdapter(adapter);
        presenter.loadInfo();
    }

    @Override
    public void showInfo(List<KeyValueEntity<String, String>> items) {
        // Refills the same list instance that initData gave the adapter, instead of replacing it.
        infoItems.clear();
        infoItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReset() {
    }

    @Override
    public String getNewPassword() {
        // Index 1 is the row UserInfoAdapter binds to the password field, so this needs at least
        // two loaded rows.
        return infoItems.get(1).getContent();
    }

    @Override
    public void onModifySuccess() {
        showToast("修改成功");
        getActivity().finish();
    }
}
