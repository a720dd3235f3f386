/*
 * Shows one safety check, identified by the CHECK_ID argument. loadData, lazyLoad and the two
 * event handlers ask the presenter to load it, and the SafeCheckDetailActionView callbacks
 * (showDetail, showCheckers, showEntries, showButtons and the rest) fill the layout. Views are
 * reached through findCachedView, whose id-to-view map lives until onDestroyView clears it.
 * Bottom-menu buttons are built from the button map and routed by their label to confirm dialogs,
 * the edit form or a signature dialog. The success callbacks either reload the check or close the
 * screen. showCheckers and the header click in initViews share the sorted checker copy and the
 * expanded flag.
 */
package app.core.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.bean.SafeCheckBtnBean;
import com.elnetra.work.data.bean.SafeCheckCreateUserBean;
import com.elnetra.work.data.bean.SafeCheckDetailBean;
import com.elnetra.work.data.bean.SafeCheckEntryDetailBean;
import com.elnetra.work.data.bean.SafeCheckReplyUserBean;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.common.CommonFragmentActivity;
import com.elnetra.work.ui.print.PrintEventActivity;
import com.elnetra.work.ui.safe.dialogs.SignatureDialog;
import com.elnetra.work.ui.safe.dialogs.SignedListener;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.RxSchedulers;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.util.UiHelper;
import com.elnetra.work.widget.BaseImageView;

import app.common.ViewIds;
import app.core.adapter.MultiTypeAdapter;
import lib.common.core.widget.list.RecyclerViewExt;
import app.event.RefreshEvent;
import app.event.ResultEvent;
import app.event.RetryEvent;
import app.network.api.PrintApi;
import app.network.client.ApiFactory;
import app.safe.plancheck.SafeCheckActionView;
import app.safe.plancheck.SafeCheckDetailActionView;
import app.safe.plancheck.SafeCheckDetailPresenter;
import app.safecheck.detail.SafeCheckDetailAdapter;
import app.safecheck.detail.SafeCheckSignUserItem;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public final class SafeCheckDetailFragment extends PresenterFragment<SafeCheckActionView> implements
        SafeCheckDetailActionView {
    /**
     * Set only by showDetailExtras; the 修改 button does nothing while this is still null.
     */
    private SafeCheckDetailBean detail;

    /**
     * Bound under the CHECK_ID key that Launcher.start puts; passed to loading, printing and each
     * presenter action.
     */
    @BindKey("CHECK_ID")
    private String checkId;

    /**
     * Chosen by the caller of Launcher.start; decides whether the plan link opens the plan detail
     * or only finishes the hosting activity.
     */
    @BindKey("OPEN_NEW")
    private boolean openNew;

    /**
     * Sorted copy of the last checker list; the header click re-renders from it, so showCheckers
     * then receives its own list back.
     */
    private List<SafeCheckReplyUserBean> replyUsers = new ArrayList<>();

    /**
     * While false, a list of five or more checkers shows only the first five; only the header
     * click toggles it, and only when more than five exist.
     */
    private boolean expanded = false;

    // Views looked up by id, kept until the view is destroyed
    private HashMap<Integer, View> viewCache;

    @Override
    protected SafeCheckDetailPresenter createPresenter() {
        return new SafeCheckDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.safe_check_detail_fragment;
    }

    /**
     * Empties the map rather than dropping it; after the view is destroyed, cached entries would
     * point at the old hierarchy.
     */
    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Checks the cache first, then falls back to findViewById on the fragment root and stores
     * whatever that returns.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null from findViewById is stored too, but get then returns null again, so a missing id
        // is looked up on each call.
        if (view == null) {
            View root = getView();
            // Before the view exists or after it is destroyed, this returns null without caching
            // anything.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so that a recreated view never gets views from the destroyed hierarchy
        // out of the map.
        clearFindViewByIdCache();
    }

    @Override
    public void showDetail(final SafeCheckDetailBean checkDetail) {
        String checkType = checkDetail.getCheckType();
        // A null type becomes "0", which falls to the default branch.
        if (checkType == null) {
            checkType = "0";
        }
        String text;
        // Example: "1" shows 大检查 and reveals the plan link; "2" shows 日常检查; "0", null or any other
        // value shows 专项检查.
        switch (checkType) {
            case "2":
                text = "日常检查";
                break;
            case "1":
                text = "大检查";
                // Only this branch touches the plan link; for other types it keeps the visibility
                // the layout gives it.
                UiHelper.setVisible((TextView) findCachedView(ViewIds.tvLookPlanCheck));
                ((TextView) findCachedView(ViewIds.tvLookPlanCheck)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // With openNew the link opens the plan detail, using an empty plan id when
                        // none is set; otherwise it only finishes the hosting activity.
                        if (isOpenNew(SafeCheckDetailFragment.this)) {
                            String planId = checkDetail.getPlanId();
                            SafePlanCheckDetailFragment.Companion.start(SafeCheckDetailFragment.this.getActivity(),
                                    planId != null ? planId : "", false);
                        } else {
                            Activity activity;
                            if ((activity = SafeCheckDetailFragment.this.getActivity()) != null) {
                                activity.finish();
                            }
                        }
                    }
                });
                break;
            default:
                text = "专项检查";
        }

        ((TextView) findCachedView(ViewIds.tvCheckType)).setText(text);
    }

    @Override
    public void showDetailExtras(SafeCheckDetailBean checkDetail) {
        ((TextView) findCachedView(ViewIds.tvCreateTime)).setText(checkDetail.getCreateTime());
        // Stored here, not in showDetail, for the 修改 button to read the type and plan id.
        this.detail = checkDetail;
    }

    @Override
    public void showCreator(SafeCheckCreateUserBean create) {
        ((BaseImageView) findCachedView(ViewIds.ivUserHead)).loadUserCardNo(create.getPic());
        ((TextView) findCachedView(ViewIds.tvUserName)).setText(create.getName());
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showCheckers(List<SafeCheckReplyUserBean> checkList) {
        // sortedWith returns a new list, so the caller's list keeps its order; compareValues puts
        // users with a null time first.
        replyUsers = kotlin.collections.CollectionsKt.toMutableList(kotlin.collections.CollectionsKt.sortedWith(checkList, new ReplyUserComparator<SafeCheckReplyUserBean>()));

        // Counts checkers with a non-empty time as replied, e.g. 3 of 7 with times gives 检查人(3/7).
        int replyCount = 0;
        for (SafeCheckReplyUserBean user : checkList) {
            if (!(user.getTime() == null || user.getTime().length() == 0)) {
                replyCount++;
            }
        }
        ((TextView) findCachedView(ViewIds.tvCheckUserTitle)).setText("检查人(" + replyCount + '/' + checkList.size() + ')');
        // The arrow appears only above five, since exactly five rows already show in full.
        if (checkList.size() > 5) {
            UiHelper.setVisible((AppCompatImageView) findCachedView(ViewIds.ivCheckUser));
        } else {
            UiHelper.setGone((AppCompatImageView) findCachedView(ViewIds.ivCheckUser));
        }
        List<SafeCheckReplyUserBean> users = null;

        // Collapsed branch: the first five of the sorted list with the arrow at 0 degrees;
        // otherwise all rows with the arrow at 180. With exactly five, both branches show the same
        // rows.
        if (!expanded && checkList.size() >= 5) {
            ((AppCompatImageView) findCachedView(ViewIds.ivCheckUser)).setRotation(0f);
            // subList is a view over replyUsers; showCheckers replaces replyUsers with a new list
            // at its start rather than changing it.
            users = replyUsers.subList(0, 5);
        } else {
            ((AppCompatImageView) findCachedView(ViewIds.ivCheckUser)).setRotation((float) 180);
            users = replyUsers;
        }
        // 118 marks the parameters left at their defaults
        RecyclerViewExt.commonAdapter((RecyclerView) findCachedView(ViewIds.rlCheckUserList), users, null, null,
                new SafeCheckSignUserItem[]{new SafeCheckSignUserItem(false)}, false, null, null, 118, null);

    }

    @Override
    public void showEntries(List<SafeCheckEntryDetailBean> entryList) {
        // The entry adapter is built with the presenter so that entry rows can reach it.
        MultiTypeAdapter adapter = RecyclerViewExt.commonAdapter((RecyclerView) findCachedView(ViewIds.rlCheckProjectList),
                entryList, null, null, new SafeCheckDetailAdapter[]{new SafeCheckDetailAdapter(presenter)}, false, null,
                null, 118, null);
        // The listener needs this adapter to refresh the tapped row, so it can only be attached
        // after the adapter is created.
        adapter.setOnItemClickListener(new EntryClickListener(adapter));
    }


    /**
     * Removing the old buttons first keeps repeated calls after a reload from stacking duplicates.
     */
    @Override
    public void showButtons(SafeCheckBtnBean btnStatus) {
        ((LinearLayout) findCachedView(ViewIds.lyBottomMenu)).removeAllViews();

        Map<String, Integer> button = btnStatus.getButtonMap();
        // One button per map key; only the keys (the labels) are used, the values are ignored, and
        // the order follows the map's iteration order.
        for (Map.Entry<String, Integer> entry : button.entrySet()) {
            ((LinearLayout) findCachedView(ViewIds.lyBottomMenu)).addView(createMenuButton(entry.getKey(),
                    NoOpAction.INSTANCE));
        }
        // An empty map hides the whole menu bar; otherwise it is shown.
        if (button.size() == 0) {
            UiHelper.setGone((LinearLayout) findCachedView(ViewIds.lyBottomMenu));
        } else {
            UiHelper.setVisible((LinearLayout) findCachedView(ViewIds.lyBottomMenu));
        }
        // A print value of 1 turns the title menu into a print action; any other value hides it.
        if (btnStatus.getPrint() == 1) {

            Drawable drawable = getResources().getDrawable(R.drawable.ic_file_print);
            // setCompoundDrawables draws with the bounds already set on the drawable, so without
            // this the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            mMenuTitle.setVisibility(View.VISIBLE);
            mMenuTitle.setCompoundDrawablePadding(DensityUtil.dpToPx(5.0F));
            mMenuTitle.setCompoundDrawables(drawable, null, null, null);

            mMenuTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The print request runs under a loading indicator. Success opens the print
                    // event screen with 2 and this check id, and an error calls initFail.
                    addDispose(ApiFactory.create(PrintApi.class).printSecurityRecords(checkId)
                            .compose(RxSchedulers.INSTANCE.applyLoading(getActivity(), true))
                            .subscribe(new io.reactivex.functions.Consumer<String>() {
                                @Override
                                public final void accept(String it) {
                                    PrintEventActivity.Companion.start(getActivity(), 2, checkId);
                                }
                            }, new io.reactivex.functions.Consumer<Throwable>() {
                                @Override
                                public final void accept(Throwable it) {
                                    SafeCheckDetailFragment.this.initFail();
                                }
                            }));
                }
            });
        } else {
            mMenuTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSignSuccess() {
        // reloadDetail already posts one ResultEvent and this line posts another, so listeners get
        // two per signature.
        reloadDetail();
        new ResultEvent().post();
    }

    @Override
    public void onSubmitSuccess() {
        // submitCheck is bound to the 删除 button, so this success closes the screen instead of
        // reloading.
        showToast("删除成功");
        Activity activity;
        if ((activity = getActivity()) != null) {
            activity.finish();
        }
        // Posted after finish is requested; finish does not stop this method, so listeners still
        // hear of the change.
        new ResultEvent().post();
    }

    @Override
    public void onFinishSuccess() {
        // finishCheck is bound to the 作废 button, whose confirmation this toast matches.
        showToast("作废成功");
        reloadDetail();
        new ResultEvent().post();
    }

    @Override
    public void onRevokeSuccess() {
        // revokeCheck is bound to the 退回 button; the reload picks up the changed state.
        reloadDetail();
        new ResultEvent().post();
    }

    @Override
    public void initViews() {
        setTitle("新安全督导");
        ((ConstraintLayout) findCachedView(ViewIds.clCheckUser)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (replyUsers.size() > 5) {
                    expanded = !expanded;
                    showCheckers(replyUsers);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.loadDetail(checkId);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Loads the same check as loadData, after the base class's lazy-load step.
        presenter.loadDetail(checkId);
    }

    @Subscribe
    public final void replyEvent(RetryEvent event) {
        presenter.loadDetail(checkId);
    }

    @Subscribe
    public final void updateCreateCheckEvent(RefreshEvent event) {
        reloadDetail();
    }

    /**
     * Posts a ResultEvent before loading again, so listeners hear of the change as well as this
     * screen.
     */
    private void reloadDetail() {
        new ResultEvent().post();
        presenter.loadDetail(checkId);
    }

    private TextView createMenuButton(final String text, final kotlin.jvm.functions.Function0<Unit> action) {
        TextView button = new TextView(getActivity());
        button.setText(text);
        button.setTextSize(16.0f);
        button.setBackgroundResource(R.drawable.item_white_select_bg);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {

                // Dispatches on the label string; a label other than these five does nothing when
                // tapped.
                switch (text) {
                    case "作废":
                        // 702 marks the parameters left at their defaults
                        DialogHelper.showDialog$default(DialogHelper.INSTANCE, getActivity(), null, false, null,
                                null, null, "确定要作废吗？", null, new kotlin.jvm.functions.Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                abandon();
                                return Unit.INSTANCE;
                            }

                            final void abandon() {
                                presenter.finishCheck(checkId);
                            }
                        }, null, 702, null);
                        break;
                    case "退回":
                        // On confirm, asks the presenter to revoke the check.
                        DialogHelper.showDialog$default(DialogHelper.INSTANCE, getActivity(), null, false, null,
                                null, null, "确定要退回吗？", null, new kotlin.jvm.functions.Function0<Unit>() {

                            final void returnBack() {
                                presenter.revokeCheck(checkId);
                            }


                            @Override
                            public Unit invoke() {
                                returnBack();
                                return Unit.INSTANCE;
                            }
                        }, null, 702, null);
                        break;
                    case "修改":
                        // detail arrives only with showDetailExtras, so a tap before that does
                        // nothing.
                        if (detail == null) {
                            break;
                        }

                        // A null check type opens the form as 0 (专项检查), as showDetail shows it.
                        // Any other type must parse as an integer or parseInt throws
                        // NumberFormatException.
                        SafeCheckCreateFragment.Launcher.start(getActivity(),
                                detail.getCheckType() == null ? 0 : Integer.parseInt(detail.getCheckType()), checkId,
                                detail.getPlanId() == null ? "" : detail.getPlanId(), null);
                        break;
                    case "删除":
                        // On confirm, asks the presenter to submit the check, which this screen
                        // treats as a delete.
                        DialogHelper.showDialog$default(DialogHelper.INSTANCE, getActivity(), null, false, null,
                                null, null, "确定要删除吗？", null, new kotlin.jvm.functions.Function0<Unit>() {


                            @Override
                            public Unit invoke() {
                                delete();
                                return Unit.INSTANCE;
                            }

                            final void delete() {
                                presenter.submitCheck(checkId);
                            }
                        }, null, 702, null);
                        break;
                    case "检查签字":
                        // The signed result is uploaded with "check" passed for both of the last
                        // two arguments.
                        new SignatureDialog(getActivity(), new SignedListener() {
                            @Override
                            public final void onSigned(String it) {
                                presenter.uploadSignature(it, checkId, "check", "check");
                            }
                        }).show();
                        break;
                }
            }
        });
        // A width of 0 with weight 1 splits the bar evenly, e.g. three buttons take a third each.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        button.setLayoutParams(params);
        button.setGravity(17);
        button.setTextColor(UiHelper.getColor(R.color.app_color));
        return button;
    }

    public static final class Launcher {
        public final void start(Context context, String checkId, boolean openNew) {
            CommonFragmentActivity.Builder builder = CommonFragmentActivity.newBuilder(context);
            builder.setFragment(SafeCheckDetailFragment.class);
            builder.putBoolean("OPEN_NEW", openNew);
            builder.putString("CHECK_ID", checkId);
            builder.start();
        }

        /**
         * Private, so the static launcher field is the only instance.
         */
        private Launcher() {
        }

    }

    public static final Launcher launcher = new Launcher();

    /**
     * These static accessors read and write private state from outside the fragment's instance
     * methods.
     */
    public static final boolean isExpanded(SafeCheckDetailFragment fragment) {
        return fragment.expanded;
    }

    public static final void setExpanded(SafeCheckDetailFragment fragment, boolean expanded) {
        fragment.expanded = expanded;
    }


    /**
     * Read by the plan-link listener in showDetail.
     */
    public static final boolean isOpenNew(SafeCheckDetailFragment fragment) {
        return fragment.openNew;
    }


    /**
     * Returns the presenter typed as SafeCheckActionView.
     */
    public static final SafeCheckActionView getPresenter(SafeCheckDetailFragment fragment) {
        return fragment.presenter;
    }

    public static final String getCheckId(SafeCheckDetailFragment fragment) {
        return fragment.checkId;
    }

    public static final List<SafeCheckReplyUserBean> getReplyUsers(SafeCheckDetailFragment fragment) {
        return fragment.replyUsers;
    }


    public static final SafeCheckDetailBean getDetail(SafeCheckDetailFragment fragment) {
        return fragment.detail;
    }
}
