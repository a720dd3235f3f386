/*
 * Shows the detail screen of one safety check plan, picked by the PLAN_CHECK_ID argument. loadData
 * asks the presenter for the plan, and the presenter calls back the show* methods to fill the info
 * text and list, the creator, the group members, the responsible users, the signer sections and
 * the bottom action bar. Each bottom button is built from the server's button map and leads to a
 * confirm dialog, a signature pad or another screen, with the outcome routed back to the
 * presenter. Sign, revoke and status-change callbacks, refreshOnShow and a RefreshEvent each
 * reload the same plan id. Views come from findCachedView, whose id-to-view map is emptied in
 * onDestroyView.
 */
package app.core.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ViewIds;
import app.event.RefreshEvent;
import app.network.api.PrintApi;
import app.network.client.ApiFactory;
import app.safecheck.detail.SafeCheckReviewUserItem;
import app.safecheck.detail.SafeCheckReviewUserListItem;
import app.safecheck.detail.SafeCheckSignUserItem;
import app.safe.plancheck.SafeBigCheckActionView;
import app.safe.plancheck.SafeBigCheckDetailView;
import app.safe.plancheck.SafePlanCheckPresenter2;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.bean.SafeBigCheckBtnBean;
import com.elnetra.work.data.bean.SafeCheckCreateUserBean;
import com.elnetra.work.data.bean.SafeCheckReplyUserBean;
import com.elnetra.work.data.bean.SafeCheckReviewUserBean;
import com.elnetra.work.data.bean.SafePlanCheckDetailBean;
import com.elnetra.work.data.safe.SafeProjectBean;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.common.CommonFragmentActivity;
import com.elnetra.work.ui.print.PrintEventActivity;
import com.elnetra.work.ui.safe.dialogs.SignatureDialog;
import com.elnetra.work.ui.safe.dialogs.SignedListener;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.JsonUtils;
import com.elnetra.work.util.RxSchedulers;
import com.elnetra.work.util.UiHelper;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.BaseImageView;

import kotlin.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public final class SafePlanCheckDetailFragment extends PresenterFragment<SafeBigCheckActionView>
        implements SafeBigCheckDetailView {

    /**
     * Filled from the argument key that CheckLauncher.start writes; every presenter call and the
     * print request use this id.
     */
    @BindKey("PLAN_CHECK_ID")
    private String mPlanCheckId;

    /**
     * Decides whether the "查看检查记录" button opens the record detail screen or only finishes the
     * current activity.
     */
    @BindKey("OPEN_NEW")
    private boolean openNew;

    private ArrayList<String> checkTypes = kotlin.collections.CollectionsKt.arrayListOf("日常检查", "专项检查");

    /**
     * Set at the end of showPlanInfo and read by the button handlers for the unit id and the
     * records id, so it is null until the first plan has been shown.
     */
    private SafePlanCheckDetailBean detailBean;
    /**
     * Flipped by a tap on the group header, and only when there are more than five members; it
     * selects the full member list over the first five.
     */
    private boolean groupExpanded;
    /**
     * Holds the last member list so that a header tap can redraw the section without reloading the
     * plan.
     */
    private List<SafeCheckReviewUserBean> checkGroupUsers = new ArrayList<>();

    @Override
    protected SafeBigCheckActionView createPresenter() {
        return new SafePlanCheckPresenter2();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.safe_big_check_detail_fragment;
    }

    @Override
    protected void loadData() {
        presenter.loadPlanDetail(mPlanCheckId);
    }

    /**
     * Posting the scroll with a 100 ms delay lets it run after the loaded content has been laid
     * out, so the page opens at its top.
     */
    @Override
    public void initSuccess() {
        ((NestedScrollView) findCachedView(ViewIds.scrollView)).postDelayed(() ->
                ((NestedScrollView) findCachedView(ViewIds.scrollView)).scrollTo(0, 0), 100);
        super.initSuccess();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showPlanInfo(SafePlanCheckDetailBean detailContent) {
        // The same nine fields are shown twice: once as a single multi-line text here, and once as
        // label/value pairs in the list below.
        TextView tvCheckContent = (TextView) findCachedView(ViewIds.tvCheckContent);
        tvCheckContent.setText("编号：" + detailContent.getSerialnumber() + "\n" +
                "单位：" + detailContent.getUnitName() + "\n" +
                "受检施工项目：" + joinProjectNames(detailContent.getConstructionProjectName()) + "\n" +
                "受检工程名称：" + detailContent.getInspectedProjectName() + "\n" +
                "检查时间：" + detailContent.getCheckTime() + "\n" +
                "检查地点：" + detailContent.getLocation() + "\n" +
                "检查范围：" + detailContent.getArea() + "\n" +
                "检查依据：" + detailContent.getBasis() + "\n" +
                "检查方法：" + detailContent.getMethod() + " ");
        // Each pair becomes one row, drawn by CheckContentAdapter, which adds the colon between
        // the label and the value.
        ArrayList<Pair<String, String>> list = new ArrayList<>();
        list.add(new Pair<>("编号", detailContent.getSerialnumber()));
        list.add(new Pair<>("单位", detailContent.getUnitName()));
        list.add(new Pair<>("受检施工项目", joinProjectNames(detailContent.getConstructionProjectName())));
        list.add(new Pair<>("受检工程名称", detailContent.getInspectedProjectName()));
        list.add(new Pair<>("检查时间", detailContent.getCheckTime()));
        list.add(new Pair<>("检查地点", detailContent.getLocation()));
        list.add(new Pair<>("检查范围", detailContent.getArea()));
        list.add(new Pair<>("检查依据", detailContent.getBasis()));
        list.add(new Pair<>("检查方法", detailContent.getMethod()));
        RecyclerView rvCheckContent = (RecyclerView) findCachedView(ViewIds.rvCheckContent);
        // 倒数第二个参数是默认参数掩码，置位的参数使用默认值
        CommonAdapterKt.commonAdapter(rvCheckContent, list, null, null,
                new CheckContentAdapter[]{new CheckContentAdapter()}, false, null, null, 118, null);
        TextView tvCreateTime = (TextView) findCachedView(ViewIds.tvCreateTime);
        tvCreateTime.setText(detailContent.getCreateTime());

        // Stored only after the views are filled, so the button handlers always read the plan that
        // is currently shown.
        detailBean = detailContent;
    }

    /**
     * 解析项目名称
     *
     * @param constructionProjectName 项目列表 JSON
     * @return 格式化项目名称
     */
    private String joinProjectNames(String constructionProjectName) {
        // Parses the JSON array into SafeProjectBean items and joins their names with commas. Two
        // projects named A and B give "A,B", and an empty array gives an empty string.
        StringBuffer sb = new StringBuffer();
        List<SafeProjectBean> list = JsonUtils.fromJsonList(constructionProjectName, SafeProjectBean.class);
        int index = 0;
        for (SafeProjectBean projectName : list) {
            // The counter puts a comma only before the second and later names, so the result has
            // no leading or trailing comma.
            if (index > 0) {
                sb.append(",");
            }
            sb.append(projectName.getName());
            index++;
        }
        return sb.toString();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initViews() {
        setTitle("检查计划");

        RelativeLayout rlCheckGroup = (RelativeLayout) findCachedView(ViewIds.rlCheckGroup);
        // With five members or fewer the list is never cut, so a tap changes nothing. With more,
        // it flips the state and redraws from the stored list.
        rlCheckGroup.setOnClickListener(v -> {
            if (checkGroupUsers.size() > 5) {
                groupExpanded = !groupExpanded;
                showCheckGroupers(checkGroupUsers);
            }
        });
        AppCompatImageView ivCheckGroup = (AppCompatImageView) findCachedView(ViewIds.ivCheckGroup);
        // The arrow starts pointing down and is tinted from the colorTint color list;
        // showCheckGroupers later sets its visibility and rotation.
        ivCheckGroup.setImageResource(R.drawable.icon_arrow_down);
        ColorStateList tintList = androidx.core.content.res.ResourcesCompat.getColorStateList(getResources(), R.color.colorTint, null);
        ivCheckGroup.setSupportImageTintList(tintList);
    }

    @Override
    public void showContent(String checkContent) {
        TextView etCheckDescribe = (TextView) findCachedView(ViewIds.etCheckDescribe);
        etCheckDescribe.setText(checkContent);
    }

    @Override
    public void showCreator(SafeCheckCreateUserBean create) {
        BaseImageView head = (BaseImageView) findCachedView(ViewIds.ivUserHead);
        head.loadUserCardNo(create.getPic());
        TextView tvUserName = (TextView) findCachedView(ViewIds.tvUserName);
        tvUserName.setText(create.getName());
    }

    @Override
    public void showCheckGroupers(List<SafeCheckReviewUserBean> checkGroupList) {
        // Keeps a mutable copy so that later header taps redraw from the same members.
        this.checkGroupUsers = kotlin.collections.CollectionsKt.toMutableList(checkGroupList);
        UiHelper.setGone(findCachedView(ViewIds.ivCheckResponsibility));
        // The arrow appears only when there are more than five members, because only then can the
        // list be collapsed.
        if (checkGroupList.size() > 5) {
            UiHelper.setVisible(findCachedView(ViewIds.ivCheckGroup));
        } else {
            UiHelper.setGone(findCachedView(ViewIds.ivCheckGroup));
        }
        List<SafeCheckReviewUserBean> adapterList = this.checkGroupUsers;
        // An expanded state, or fewer than five members, shows the whole list with the arrow
        // turned 180 degrees. Otherwise the list is cut to five. For example, with 8 members and
        // the list collapsed, the first 5 are shown with the arrow at 0; after a tap all 8 fill
        // two rows and the arrow turns.
        if (groupExpanded || checkGroupList.size() < 5) {
            ((ImageView) findCachedView(ViewIds.ivCheckGroup)).setRotation(180.0f);
        } else {
            ((ImageView) findCachedView(ViewIds.ivCheckGroup)).setRotation(0.0f);
            adapterList = kotlin.collections.CollectionsKt.take(this.checkGroupUsers, 5);
        }

        RecyclerView rlCheckGroupList = (RecyclerView) findCachedView(ViewIds.rlCheckGroupList);
        // The five-column grid lets a collapsed list of five fill exactly one row.
        CommonAdapterKt.commonAdapter(rlCheckGroupList, adapterList, new GridLayoutManager(getContext(), 5), null,
                new SafeCheckReviewUserListItem[]{new SafeCheckReviewUserListItem(false, null, 2, null)},
                false, null, null, 116, null);
    }

    @Override
    public void showChecks(List<SafeCheckReviewUserBean> checkList) {
        UiHelper.setGone(findCachedView(ViewIds.ivCheckResponsibility));
        RecyclerView rlCheckResponsibilityList = (RecyclerView) findCachedView(ViewIds.rlCheckResponsibilityList);
        // The responsible users are laid out two per row.
        CommonAdapterKt.commonAdapter(rlCheckResponsibilityList, checkList, new GridLayoutManager(getContext(), 2), null,
                new SafeCheckReviewUserItem[]{new SafeCheckReviewUserItem(false)}, false, null, null, 116, null);
    }

    /**
     * Like showReviewers and showApprovers, this hides the section's own icon and binds its signer
     * list with SafeCheckSignUserItem rows.
     */
    @Override
    public void showEditors(List<SafeCheckReplyUserBean> editorList) {
        UiHelper.setGone(findCachedView(ViewIds.ivCheckCreate));
        RecyclerView rlCheckCreateList = (RecyclerView) findCachedView(ViewIds.rlCheckCreateList);
        CommonAdapterKt.commonAdapter(rlCheckCreateList, editorList, null, null,
                new SafeCheckSignUserItem[]{new SafeCheckSignUserItem(false)}, false, null, null, 118, null);
    }

    @Override
    public void showReviewers(List<SafeCheckReplyUserBean> reviewerList) {
        UiHelper.setGone(findCachedView(ViewIds.ivCheckReview));
        RecyclerView rlCheckReviewList = (RecyclerView) findCachedView(ViewIds.rlCheckReviewList);
        CommonAdapterKt.commonAdapter(rlCheckReviewList, reviewerList, null, null,
                new SafeCheckSignUserItem[]{new SafeCheckSignUserItem(false)}, false, null, null, 118, null);
    }

    @Override
    public void showApprovers(List<SafeCheckReplyUserBean> approverList) {
        UiHelper.setGone(findCachedView(ViewIds.ivCheckApprove));
        RecyclerView rlApproveUserList = (RecyclerView) findCachedView(ViewIds.rlApproveUserList);
        CommonAdapterKt.commonAdapter(rlApproveUserList, approverList, null, null,
                new SafeCheckSignUserItem[]{new SafeCheckSignUserItem(false)}, false, null, null, 118, null);
    }

    /**
     * Rebuilds the bottom bar on every call. Old buttons are removed first, so repeated reloads
     * don't stack duplicates, and one button is added for each key of the button map; the map's
     * values are not read here.
     */
    @Override
    public void showBigButtons(SafeBigCheckBtnBean btnStatus) {
        ((LinearLayout) findCachedView(ViewIds.lyBottomMenu)).removeAllViews();
        androidx.collection.ArrayMap<String, Integer> btnMap = btnStatus.getButtonMap();
        for (Map.Entry<String, Integer> entry : btnMap.entrySet()) {
            ((LinearLayout) findCachedView(ViewIds.lyBottomMenu))
                    .addView(createMenuButton(entry.getKey(), new NoOpAction()));
        }
        // An empty button map hides the whole bar instead of leaving an empty strip.
        if (btnMap.size() == 0) {
            LinearLayout lyBottomMenu = (LinearLayout) findCachedView(ViewIds.lyBottomMenu);
            UiHelper.setGone(lyBottomMenu);
        } else {
            LinearLayout lyBottomMenu = (LinearLayout) findCachedView(ViewIds.lyBottomMenu);
            UiHelper.setVisible(lyBottomMenu);
        }
        // A print flag of 1 turns the title menu into a print action. Any other value hides the
        // menu.
        if (btnStatus.getPrint() == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_file_print);
            // setCompoundDrawables draws a drawable at its own bounds, so the bounds must be set
            // to the drawable's minimum size first or the icon is not shown at its size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mMenuTitle.setVisibility(View.VISIBLE);
            mMenuTitle.setCompoundDrawablePadding(DensityUtil.dpToPx(5f));
            mMenuTitle.setCompoundDrawables(drawable, null, null, null);
            mMenuTitle.setOnClickListener(v -> {
                // Requests the print job with a loading indicator; when it succeeds,
                // PrintEventActivity opens with type 1 and this plan id. Errors go to
                // IgnoreErrorConsumer and are dropped without any message.
                addDispose(ApiFactory.create(PrintApi.class)
                        .printSecurityPlan(mPlanCheckId)
                        .compose(RxSchedulers.INSTANCE.transformLoading(getActivity(), true))
                        .subscribe(new io.reactivex.functions.Consumer<String>() {
                            @Override
                            public void accept(String s) {
                                PrintEventActivity.launcher.start(getActivity(), 1, mPlanCheckId);
                            }
                        }, IgnoreErrorConsumer.INSTANCE));
            });
        } else {
            mMenuTitle.setVisibility(View.GONE);
        }
    }

    /**
     * A sign, a revoke and a status change all reload the whole plan, so the signers, the buttons
     * and the status shown match the server.
     */
    @Override
    public void onSignSuccess() {
        requestDetail();
    }

    @Override
    public void onRevokeSuccess() {
        requestDetail();
    }

    @Override
    public void onPlanStatusChanged() {
        requestDetail();
    }

    private void requestDetail() {
        presenter.loadPlanDetail(mPlanCheckId);
    }

    @Override
    public void onSubmitSuccess() {
        // The activity is closed only if the fragment is still attached; the RefreshEvent is
        // posted either way so that other subscribers reload.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        new RefreshEvent().post();
    }

    /**
     * Builds one bottom-bar button whose click action is chosen by its label text, so the labels
     * from the server must match the case strings exactly. The second parameter is not read.
     */
    private TextView createMenuButton(String label, kotlin.jvm.functions.Function0<Unit> _unused) {
        TextView button = new TextView(getActivity());
        button.setText(label);
        button.setTextSize(16);
        button.setBackgroundResource(R.drawable.item_white_select_bg);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (label) {
                    case "编制签字":
                    case "审批签字": {
                        // Both signature actions need a live activity to host the dialog; when the
                        // fragment is detached the handler throws a NullPointerException instead.
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                        // When the user has signed, the label decides the signature type: "编制签字"
                        // gives "signatureCheck" and "审批签字" gives "check". The image is then
                        // uploaded for this plan under the "plan" scope.
                        SignedListener signedListener = new SignedListener() {
                            @Override
                            public void onSigned(String signImg) {
                                String type;
                                switch (label) {
                                    case "编制签字":
                                        type = "signatureCheck";
                                        break;
                                    case "审批签字":
                                        type = "check";
                                        break;
                                    default:
                                        type = "sign--";
                                }
                                presenter.uploadPlanSignature(signImg, mPlanCheckId, "plan", type);
                            }
                        };
                        new SignatureDialog(activity, signedListener).show();
                        break;
                    }
                    case "发起检查记录": {
                        // Starts the record creation screen for this plan. An empty string stands
                        // in for the unit id when the plan or its unit id is not known.
                        String unitId = detailBean != null ? detailBean.getUnitId() : null;
                        SafeCheckCreateFragment.Launcher.startWithDefaults(SafeCheckCreateFragment.launcher,
                                getActivity(), 1, null, mPlanCheckId,
                                unitId != null ? unitId : "", 4, null);
                        break;
                    }
                    case "查看检查记录": {
                        // With openNew set, the record detail screen opens with the records id
                        // from the plan shown. Without it, the current activity is finished
                        // instead.
                        if (openNew) {
                            SafeCheckDetailFragment.launcher.start(getActivity(), detailBean.getRecordsId(), false);
                        } else {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                        break;
                    }
                    case "修改": {
                        // Opens the plan editor on the same plan id.
                        SafePlanCheckCreateFragment.companion.startWithPlanCheckId(getActivity(), mPlanCheckId);
                        break;
                    }
                    case "作废":
                        // Each of the cancel, delete and return actions puts its presenter call
                        // inside the callback passed to the dialog, so nothing is sent until the
                        // dialog invokes that callback.
                        DialogHelper.showDialogWithDefaults(DialogHelper.INSTANCE, getActivity(),
                                null, false, null,
                                null, null,
                                "确定要作废吗？", null,
                                new kotlin.jvm.functions.Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        presenter.finishPlan(mPlanCheckId);
                                        return Unit.INSTANCE;
                                    }
                                }, null, 702, null);
                        break;
                    case "删除":
                        DialogHelper.showDialogWithDefaults(DialogHelper.INSTANCE, getActivity(),
                                null, false, null,
                                null, null,
                                "确定要删除吗？", null,
                                new kotlin.jvm.functions.Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        presenter.deletePlan(mPlanCheckId);
                                        return Unit.INSTANCE;
                                    }
                                }, null, 702, null);
                        break;
                    case "退回":
                        DialogHelper.showDialogWithDefaults(DialogHelper.INSTANCE, getActivity(),
                                null, false, null,
                                null, null,
                                "确定要退回吗？", null,
                                new kotlin.jvm.functions.Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        presenter.backPlan(mPlanCheckId);
                                        return Unit.INSTANCE;
                                    }
                                }, null, 702, null);
                        break;
                    default:
                }
            }
        });
        // A width of 0 with weight 1 shares the bar equally: with three buttons, each gets a third
        // of the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(UiHelper.getColor(R.color.app_color));
        return button;
    }

    /**
     * Maps layout ids to views; it is created on the first lookup and emptied when the view is
     * destroyed.
     */
    private HashMap viewCache;

    /**
     * An EventBus subscriber: a RefreshEvent reloads the plan and then finishes the hosting
     * activity.
     */
    @Subscribe
    public final void updateCreateCheckEvent(RefreshEvent event) {
        requestDetail();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void refreshOnShow() {
        super.refreshOnShow();
        // Reloads the plan each time the screen is shown again, so changes made on other screens
        // appear.
        presenter.loadPlanDetail(mPlanCheckId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is destroyed keeps lookups from returning views of a
        // hierarchy that no longer exists.
        clearViewCache();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null, without caching anything, when the fragment has no view yet. A view that
     * findViewById cannot find is stored as null, and since get then returns null the next call
     * looks it up again.
     */
    public View findCachedView(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(resId);
        if (view == null) {
            View containerView = getView();
            if (containerView == null) {
                return null;
            } else {
                view = containerView.findViewById(resId);
                viewCache.put(resId, view);
            }
        }
        return view;
    }

    /**
     * Hosts this fragment in CommonFragmentActivity. The plan id and openNew are stored under the
     * same keys that the BindKey fields read.
     */
    public static final class CheckLauncher {
        private CheckLauncher() {
        }

        public void start(Context context, String planCheckId, boolean openNew) {
            CommonFragmentActivity.Builder builder = CommonFragmentActivity.newBuilder(context);
            builder.setFragment(SafePlanCheckDetailFragment.class);
            builder.putString("PLAN_CHECK_ID", planCheckId);
            builder.putBoolean("OPEN_NEW", openNew);
            builder.start();
        }
    }

    /**
     * The shared launcher instance; callers reach start through it.
     */
    public static final CheckLauncher Companion = new CheckLauncher();

}
