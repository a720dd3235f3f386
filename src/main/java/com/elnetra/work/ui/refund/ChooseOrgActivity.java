/*
 * Lets the user pick an organization by drilling down a tree, one level per fragment. The tree for
 * the user's unit is loaded and its root shown in OrgChooseFragment. Each tap calls onOrgSelected,
 * which appends the node to selectedOrgs. A node with children opens another fragment in the same
 * container. A leaf is rejected if its id is already in selectedOrgIds. Otherwise it is broadcast
 * as an OrgListEvent, stored locally and the activity closes. Back removes the last node from the
 * path and updates the header.
 */
package com.elnetra.work.ui.refund;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.App;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.http.OrgListBean;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.util.parse.BindKey;

import app.common.core.FragmentRouter;
import app.event.OrgListEvent;
import app.common.request.RxSchedulers;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;
import app.network.api.ReimbursementApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @description: 报销单位选择界面
 */
public class ChooseOrgActivity extends BaseActivity implements OrgSelectListener {

    private LinearLayout headLayout;
    private LinearLayout backButton;

    /**
     * Path of tapped nodes from the root down to the current level; the header is shown only while
     * it is non-empty.
     */
    private List<OrgListBean> selectedOrgs = new ArrayList<>();

    /**
     * Ids already chosen elsewhere, under the same LIST key that startWithList writes. Used to
     * refuse choosing a leaf twice.
     */
    @BindKey("LIST")
    private List<String> selectedOrgIds = new ArrayList<>();


    public static void startWithList(Context context, List<String> data) {
        Intent intent = new Intent(context, ChooseOrgActivity.class);
        // The list is cast, so callers must pass an ArrayList or this throws ClassCastException.
        intent.putStringArrayListExtra("LIST", (ArrayList<String>) data);
        context.startActivity(intent);
    }


    private void loadOrgTree() {

        initLoading();

        addDispose(ApiFactory.create(ReimbursementApi.class)
                .getOrgList(App.getInstance().getLoginEntity().getUserUnitId())
                .map(new ResultMapper<>())
                .delay(10L, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.ioToMain())
                .subscribe(organize -> {

                    initSuccess();

                    FragmentRouter.FragmentBuilder builder = FragmentRouter.with(this);

                    builder.fragment(OrgChooseFragment.class);


                    // The root level gets position 1; deeper levels opened in onOrgSelected pass
                    // only the node.
                    builder.put("data", organize);
                    builder.put("position", 1);

                    // Fragments are not put on the back stack; going back relies on
                    // super.onBackPressed together with the manual pop of selectedOrgs.
                    builder.setAddToBackStack(false);
                    builder.setAnimated(false);

                    builder.into(R.id.type_fragment);

                }, throwable -> {

                    initFail();
                    throwable.printStackTrace();
                }));

    }


    @Override
    protected void initData() {
        loadOrgTree();
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.refund_choose_activity;
    }

    @Override
    public void initView() {


        setTitle("项目机构");

        headLayout = findViewById(R.id.head_layout);

        backButton = findViewById(R.id.come_back);

        backButton.setOnClickListener(v -> onBackPressed());
    }


    private void updateHeadVisibility() {
        headLayout.setVisibility(selectedOrgs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Only removes the last node when one exists, so pressing back at the root never
        // underflows the path.
        if (selectedOrgs.size() > 0) {
            selectedOrgs.remove(selectedOrgs.size() - 1);
            headLayout.setVisibility(selectedOrgs.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            headLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOrgSelected(OrgListBean data) {

        // The node is added before the leaf check, so the duplicate branch must remove it again to
        // leave the path as it was.
        selectedOrgs.add(data);

        if (data.getChildren() == null || data.getChildren().isEmpty()) {


            // Example: with ids [A] passed in, tapping leaf A shows the toast and stays on the
            // same level, while tapping leaf B posts it and finishes.
            if (selectedOrgIds.contains(data.getId())) {
                showToast("已经选择该机构，不能重复选择！");
                selectedOrgs.remove(selectedOrgs.size() - 1);
                return;
            }


            OrgListEvent event = new OrgListEvent(data);
            event.post();

            // Time and user are stamped before the save or update, so the stored row records who
            // picked it and when.
            data.setTime(System.currentTimeMillis());
            data.setUserId(UserSession.getLoginUserId());

            if (data.exists()) {
                data.update();
            } else {
                data.save();
            }

            finish();
        } else {

            // The path now holds at least this node, so the header becomes visible.
            updateHeadVisibility();

            FragmentRouter.FragmentBuilder builder = FragmentRouter.with(this);
            builder.fragment(OrgChooseFragment.class);

            builder.put("data", data);

            builder.setAddToBackStack(false);
            builder.setAnimated(false);

            // The current level is hidden, not removed, under the new child level.
            builder.hideCurrent();

            builder.into(R.id.type_fragment);
        }
    }

    @Override
    protected void onClickRefresh() {
        super.onClickRefresh();
        loadOrgTree();
    }
}
