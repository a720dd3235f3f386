/*
 * Lets the user pick a reimbursement type by drilling down a type tree, one level per fragment.
 * The tree for the user's organization name is loaded and its root shown in
 * RefundTypeChooseFragment. Each tap calls onTypeSelected, which appends the type to refundTypes.
 * A type with child nodes opens another level in the same container. A type without child nodes
 * ends the choice: the last entry is stored and broadcast as a StringPairEvent, then the activity
 * closes. Back removes the last type from the path and updates the header.
 */
package com.elnetra.work.ui.refund;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.App;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.http.RefundTypeEntity;
import com.elnetra.work.ui.base.BaseActivity;

import app.common.core.FragmentRouter;
import app.event.StringPairEvent;
import app.common.request.RxSchedulers;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;
import app.network.api.ReimbursementApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @description: 报销类型选择
 */
public class ChooseRefundTypeActivity extends BaseActivity implements TypeSelectListener {

    private LinearLayout headLayout;
    private LinearLayout backButton;

    /**
     * Path of tapped types from the root to the current level; the header is shown only while it
     * is non-empty.
     */
    private List<RefundTypeEntity> refundTypes = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseRefundTypeActivity.class);
        context.startActivity(intent);
    }


    private void loadTypes() {

        initLoading();

        addDispose(ApiFactory.create(ReimbursementApi.class)
                .getReimbTypeTree(App.getInstance().getLoginEntity().getUserOrgName())
                .map(new ResultMapper<>())
                .delay(10L, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.ioToMain())
                .subscribe(refundType -> {

                    initSuccess();

                    FragmentRouter.FragmentBuilder builder = FragmentRouter.with(this);

                    builder.fragment(RefundTypeChooseFragment.class);

                    builder.put("data", refundType);
                    // The root level gets position 1; deeper levels pass only the tapped node.
                    builder.put("position", 1);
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
        loadTypes();
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.refund_choose_activity;
    }

    @Override
    public void initView() {


        setTitle("报销类型");

        headLayout = findViewById(R.id.head_layout);

        backButton = findViewById(R.id.come_back);

        FrameLayout frameLayout = findViewById(R.id.type_fragment);

        backButton.setOnClickListener(v -> onBackPressed());
    }


    private void updateHeadVisibility() {
        headLayout.setVisibility(refundTypes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Only removes the last type when one exists, so back at the root never underflows the
        // path.
        if (refundTypes.size() > 0) {
            refundTypes.remove(refundTypes.size() - 1);
            headLayout.setVisibility(refundTypes.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            headLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Requires refundTypes to be non-empty, or get(size - 1) throws. onTypeSelected meets this by
     * adding the tapped type before calling.
     */
    private void saveSelectedTypes() {

        StringBuilder buffer = new StringBuilder();

        int size = refundTypes.size();

        for (int i = 0; i < size; i++) {

            RefundTypeEntity data = refundTypes.get(i);

            buffer.append(data.getReimbTypeText());

            // The loop walks the whole path, but only its last entry reaches the else branch and
            // is stamped with time and user, then saved or updated.
            if (i < size - 1) {
                buffer.append("-");
            } else {
                data.setTime(System.currentTimeMillis());
                data.setUserId(UserSession.getLoginUserId());

                if (data.exists()) {
                    data.update();
                } else {
                    data.save();
                }
            }
        }


        RefundTypeEntity data01 = refundTypes.get(size - 1);
        RefundTypeEntity data02 = refundTypes.get(size - 1);

        // The event carries the text and id of the final, leaf-level type.
        StringPairEvent event = new StringPairEvent(data01.getReimbTypeText(), data02.getId());
        event.post();
    }

    @Override
    public void onTypeSelected(RefundTypeEntity data) {

        refundTypes.add(data);

        // A null or empty child list both count as a leaf.
        if (data.getReimbTypeChildNode() == null || data.getReimbTypeChildNode().isEmpty()) {

            //如果为空 则不继续进入
            saveSelectedTypes();
            finish();
        } else {

            // The path now holds at least this type, so the header becomes visible.
            updateHeadVisibility();

            FragmentRouter.FragmentBuilder builder = FragmentRouter.with(this);
            builder.fragment(RefundTypeChooseFragment.class);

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
        loadTypes();
    }
}
