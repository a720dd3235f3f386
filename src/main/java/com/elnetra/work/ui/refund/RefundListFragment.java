/*
 * Hosts the "my reimbursements" screen: a year-month label, a date picker, and four status tabs,
 * each backed by a RefundFragment. On lazy load it shows the current month, then fetches the
 * user's reimbursement dates and groups them into a year-to-months map. It selects the newest
 * month and only then builds the pager and indicator. Picker confirmations and EventBus
 * MessageEvents change selectedDate, and each change asks every RefundFragment page to refresh;
 * getLabel also exposes selectedDate. Views are found through an id cache that is cleared when the
 * view is destroyed.
 */
package com.elnetra.work.ui.refund;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.http.RefundDateBean;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.common.CommonFragmentActivity;
import com.elnetra.work.util.UiHelper;
import com.elnetra.work.widget.CaterpillarIndicator;

import app.common.ViewIds;
import app.event.MessageEvent;
import app.common.request.RxSchedulers;
import app.network.api.ReimbursementApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;
import app.pager.FragmentListPagerAdapter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public final class RefundListFragment extends BaseFragment implements RefundTimeDialog2.OnConfirmListener, Labeled {

    public static final Starter STARTER = new Starter();

    public static void start(Context context) {
        STARTER.start(context);
    }

    /**
     * Maps view ids to views for findViewCached. It holds views of the current view hierarchy and
     * is emptied in onDestroyView.
     */
    private HashMap viewCache;

    /**
     * Pager pages in tab order. The list is filled only after the first date load succeeds, so
     * refreshes before then reach no page.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();

    private RefundTimeDialog2 dialog;

    /**
     * 已选的日期
     */
    private String selectedDate = "";

    /**
     * 年月map
     */
    private ArrayMap<Integer, List<Integer>> yearMonthMap = new ArrayMap<>();

    public static final class Starter {

        private Starter() {
        }

        public final void start(Context context) {
            CommonFragmentActivity.Builder builder = CommonFragmentActivity.newBuilder(context);
            builder.setFragment(RefundListFragment.class);
            builder.start();
        }
    }

    /**
     * EventBus handler. It starts an asynchronous reload of the year-month map and shows the
     * event's date at once, so the label and page refresh happen before the new map arrives.
     */
    @Subscribe
    public final void createRefundEvent(MessageEvent createRefundEvent) {
        loadYearMonths(createRefundEvent.getDate());
        updateDateText(createRefundEvent.getDate());
    }

    /**
     * 选择默认的日期
     */
    private void selectDefaultDate() {
        // Takes the largest year, then sorts that year's months in descending order and takes the
        // first. For example, beans (2023,5), (2024,3) and (2024,11) give {2023:[5], 2024:[11,3]},
        // so 2024 and 11 go into punish_select_title_date. An empty map would throw at get(0);
        // loadRefundDates prevents this by adding the current month when the server list is empty.
        if (yearMonthMap == null) return;

        Set<Integer> integers = yearMonthMap != null ? yearMonthMap.keySet() : null;
        if (integers == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        List<Integer> list = kotlin.collections.CollectionsKt.sortedDescending(integers);
        Integer max = list.get(0);

        ArrayMap<Integer, List<Integer>> temp = yearMonthMap;
        if (temp == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        List<Integer> months = temp.get(max);
        if (months == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        kotlin.collections.CollectionsKt.sortDescending(months);
        Integer month = months.get(0);
        selectedDate = getString(R.string.punish_select_title_date, max, month);
        if (selectedDate == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        updateDateText(selectedDate);
    }

    /**
     * Shows the current year and month before the request, so the label is not blank. No page
     * exists yet, so the refresh loop does nothing here.
     */
    @Override
    protected void onLazyLoad() {
        com.ldf.calendar.model.CalendarDate date = new com.ldf.calendar.model.CalendarDate();

        int year = date.getYear();
        int month = date.getMonth();
        selectedDate = getString(R.string.punish_select_title_date, year, month);
        if (selectedDate == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        updateDateText(selectedDate);
        loadRefundDates();
    }

    private void loadRefundDates() {
        // Captured when the call starts and used only as the fallback month when the server
        // returns no dates.
        final com.ldf.calendar.model.CalendarDate date = new com.ldf.calendar.model.CalendarDate();

        initLoading();
        addDispose(ApiFactory.create(ReimbursementApi.class)
                .getReimbDateList(UserSession.getUserId())
                .map(new ResultMapper<>())
                .map(RefundDateParser.INSTANCE)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<List<RefundDateBean>>() {
                    @Override
                    public final void accept(List<RefundDateBean> list) {
                        initSuccess();
                        // Rebuilds the map from scratch, so dates that the server no longer
                        // returns disappear. A repeated year-month pair is added twice, and each
                        // year's list is kept in descending order.
                        yearMonthMap = new ArrayMap<>();
                        for (RefundDateBean refundDateBean : list) {

                            ArrayMap<Integer, List<Integer>> temp = yearMonthMap;
                            if (temp == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            List<Integer> temp2 = temp.get(refundDateBean.getYear());
                            if (temp2 != null) {
                                temp2.add(refundDateBean.getMonth());
                                kotlin.collections.CollectionsKt.sortDescending(temp2);
                            } else {
                                List<Integer> list1 = new ArrayList<>();
                                list1.add(refundDateBean.getMonth());
                                kotlin.collections.CollectionsKt.sortDescending(list1);
                                ArrayMap<Integer, List<Integer>> temp3 = yearMonthMap;
                                if (temp3 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                temp3.put(refundDateBean.getYear(), list1);
                            }
                        }

                        // With no dates at all, the current month becomes the only entry, so both
                        // the picker and selectDefaultDate have a value.
                        if (list.isEmpty()) {
                            List<Integer> list2 = new ArrayList<>();
                            list2.add(date.getMonth());
                            ArrayMap<Integer, List<Integer>> temp4 = yearMonthMap;
                            if (temp4 != null) {
                                temp4.put(date.getYear(), list2);
                            }
                        }

                        // Runs before the pages are added, so it sets the date but refreshes no
                        // page.
                        selectDefaultDate();

                        // Titles and pages pair by index: "处理中" with "1", "已作废" with "3", "已完结"
                        // with "2", and "全部" with the list "1" to "4".
                        List<CaterpillarIndicator.TitleInfo> list2 = new ArrayList<>();
                        list2.add(new CaterpillarIndicator.TitleInfo("处理中",
                                UiHelper.getColor(R.color.status_new_next),
                                UiHelper.getColor(R.color.status_new_next)));
                        list2.add(new CaterpillarIndicator.TitleInfo("已作废",
                                UiHelper.getColor(R.color.status_read),
                                UiHelper.getColor(R.color.status_read)));
                        list2.add(new CaterpillarIndicator.TitleInfo("已完结",
                                UiHelper.getColor(R.color.order_punish_over),
                                UiHelper.getColor(R.color.order_punish_over)));
                        list2.add(new CaterpillarIndicator.TitleInfo("全部",
                                UiHelper.getColor(R.color.black),
                                UiHelper.getColor(R.color.black)));

                        ArrayList<String> list3 = new ArrayList<>();
                        list3.add("1");
                        list3.add("2");
                        list3.add("3");
                        list3.add("4");

                        // Pages are appended to fragments without clearing the list first, and the
                        // adapter is built over the whole list.
                        fragments.add(RefundFragment.FACTORY.newInstance("1"));
                        fragments.add(RefundFragment.FACTORY.newInstance("3"));
                        fragments.add(RefundFragment.FACTORY.newInstance("2"));
                        fragments.add(RefundFragment.FACTORY.newInstance(list3));
                        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
                        // The indicator starts on tab 0 and is tied to this same pager.
                        ViewPager list_pager = (ViewPager) findViewCached(ViewIds.list_pager);
                        list_pager.setAdapter(adapter);
                        ((CaterpillarIndicator) findViewCached(ViewIds.indicator)).init(0, list2, (ViewPager) findViewCached(ViewIds.list_pager));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        // The screen shows the failed state, and the label keeps the month set in
                        // onLazyLoad.
                        initFail();
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Stores the date, shows it, and asks every RefundFragment page to refresh. Callers are
     * onLazyLoad, selectDefaultDate, the EventBus handler and the picker callback.
     */
    private void updateDateText(String date) {
        selectedDate = date;
        TextView select_date = (TextView) findViewCached(ViewIds.select_date);
        select_date.setText(date);

        for (BaseFragment baseFragment : fragments) {
            if (baseFragment instanceof RefundFragment) {
                ((RefundFragment) baseFragment).refreshList();
            }
        }
    }

    private void showDatePicker() {
        if (yearMonthMap == null) {
            showToast("数据不存在");
            return;
        }

        String date = selectedDate;
        if (date == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // A new RefundTimeDialog2 is built on each call from the current map and selection, with
        // this fragment as its confirm listener.
        dialog = new RefundTimeDialog2(getActivity(), yearMonthMap, date);
        if (dialog != null) {
            dialog.setOnConfirmListener(this);
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Same request and grouping as loadRefundDates, but parsed with RefundDateListParser. It
     * replaces only yearMonthMap: it adds no fallback month and leaves selectedDate and the pages
     * unchanged.
     */
    private void loadYearMonths(String date) {
        addDispose(ApiFactory.create(ReimbursementApi.class)
                .getReimbDateList(UserSession.getUserId())
                .map(new ResultMapper<>())
                .map(RefundDateListParser.INSTANCE)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<List<RefundDateBean>>() {
                    @Override
                    public final void accept(List<RefundDateBean> list) {

                        yearMonthMap = new ArrayMap<>();
                        for (RefundDateBean refundDateBean : list) {

                            ArrayMap<Integer, List<Integer>> temp = yearMonthMap;
                            if (temp == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            List<Integer> temp2 = temp.get(refundDateBean.getYear());
                            if (temp2 != null) {
                                temp2.add(refundDateBean.getMonth());
                                kotlin.collections.CollectionsKt.sortDescending(temp2);
                            } else {
                                List<Integer> list1 = new ArrayList<>();
                                list1.add(refundDateBean.getMonth());
                                kotlin.collections.CollectionsKt.sortDescending(list1);
                                ArrayMap<Integer, List<Integer>> temp3 = yearMonthMap;
                                if (temp3 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                temp3.put(refundDateBean.getYear(), list1);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        // A failure of this reload also puts the whole screen into the failed
                        // state.
                        initFail();
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.refund_list_fragment;
    }

    @Override
    public void bindListeners() {
        ((RelativeLayout) findViewCached(ViewIds.date_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showDatePicker();
            }
        });

        ((TextView) findViewCached(ViewIds.create)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RefundCreateFragment.start(getActivity());
            }
        });

        setTitle("我的报销");
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is emptied and later
        // lookups query the new view.
        clearViewCache();
    }

    /**
     * Called by RefundTimeDialog2 with the picked date text.
     */
    @Override
    public void onConfirm(String date) {
        updateDateText(date);
    }

    @Override
    public String getLabel() {
        String str = selectedDate;
        if (str == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return str;
    }

    /**
     * Returns null when the fragment has no view. A null lookup result is stored, but it counts as
     * a miss, so it is looked up again on the next call.
     */
    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(viewId);
            viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
