/*
 * Hosts a four-page pager of check lists and keeps one selected date and one filter value that it
 * returns through getDate and getFilterType. setupViewPager shows today's date, builds the pages
 * and wires the indicator. The calendar dialog, the filter dialog and each RefreshEvent end in
 * refreshFragments, which asks every page implementing OnRefreshListener to reload. The header's
 * right button opens a type picker that launches a create form. The static Launcher opens this
 * fragment inside CommonFragmentActivity, and views are looked up through findCachedView, whose
 * cache is emptied when the view is destroyed.
 */
package app.core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.common.CommonFragmentActivity;
import com.elnetra.work.ui.common.ListDialog;
import com.elnetra.work.util.UiHelper;
import com.elnetra.work.widget.CaterpillarIndicator;

import app.common.ViewIds;
import app.common.callback.DateHolder;
import app.core.common.refresh.OnRefreshListener;
import app.event.RefreshEvent;
import app.pager.FragmentListPagerAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ldf.calendar.model.CalendarDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public final class SafeCheckListFragment extends BaseFragment
        implements DateHolder, CalendarDialog.OnDateSelectedListener {

    private List<BaseFragment> fragments;

    /**
     * Labels for the create picker: a tap at position p starts the plan form when p is 0,
     * otherwise the check form with type p + 1.
     */
    private ArrayList<String> checkTypes = new ArrayList<>(Arrays.asList("大检查", "日常检查", "专项检查"));
    /**
     * Date text returned by getDate; updateDateTitle first sets it to today and onDateSelected
     * replaces it.
     */
    private String selectedDate;
    /**
     * Index of the chosen filter entry as a string; "0" is the first entry of the filter list and
     * the starting value.
     */
    private String filterType = "0";
    /**
     * Both dialogs are built on first use and reused on later taps.
     */
    private CalendarDialog mDateDialog;
    private ListDialog filterDialog;

    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.safe_v2_list_fragment;
    }

    @Override
    public String getFilterType() {
        return filterType;
    }

    /**
     * Order matters: updateDateTitle runs first so selectedDate holds today before any page
     * exists, and the list filled here is the one refreshFragments walks, so no refresh may run
     * before this method.
     */
    @Override
    protected void setupViewPager() {
        updateDateTitle();
        fragments = new ArrayList<>();
        // Pages take the arguments -1, 1, 2 and 3 in this order, and the indicator labels come
        // from R.array.safe_list_title in the same order.
        fragments.add(CheckFragmentFactory.companion.newInstance(-1));
        fragments.add(CheckFragmentFactory.companion.newInstance(1));
        fragments.add(CheckFragmentFactory.companion.newInstance(2));
        fragments.add(CheckFragmentFactory.companion.newInstance(3));
        FragmentListPagerAdapter pagerAdapter =
                new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        ViewPager viewPager = (ViewPager) findCachedView(ViewIds.view_page);
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        CaterpillarIndicator projectTitlebar =
                (CaterpillarIndicator) findCachedView(ViewIds.project_title_bar);
        projectTitlebar.initTitle((ViewPager) findCachedView(ViewIds.view_page),
                R.array.safe_list_title);
    }

    @Override
    public String getDate() {
        return selectedDate;
    }

    /**
     * Shows the picked text, stores it for getDate, then reloads every refreshable page.
     */
    @Override
    public void onDateSelected(String date) {
        TextView dateText = (TextView) findCachedView(ViewIds.select_date);
        dateText.setText(date);
        selectedDate = date;
        refreshFragments();
    }

    @Override
    public void onDestroy() {
        // Cancelling the dialog here keeps its window from outliving the fragment.
        super.onDestroy();
        if (mDateDialog != null) {
            mDateDialog.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is emptied and a recreated
        // view is looked up afresh.
        clearViewCache();
    }

    @Override
    public void bindViews() {
        ImageView dateImg = (ImageView) findView(R.id.select_date_img);
        dateImg.setOnClickListener(v -> showDateDialog());
        findCachedView(ViewIds.ivSelectType).setOnClickListener(v -> showFilterDialog());

        title = "新安全督导";
        setPageTitle(title);
        String addTitle = getString(R.string.create_title);
        setMenuTitle(addTitle);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size; the icon sits left of the menu text, 5 dp away.
        Drawable talkDrawable = getResources().getDrawable(R.drawable.btn_talk);
        talkDrawable.setBounds(0, 0, talkDrawable.getMinimumWidth(), talkDrawable.getMinimumHeight());
        mMenuTitle.setCompoundDrawablePadding(UiHelper.dpToPxInt(5));
        mMenuTitle.setCompoundDrawables(talkDrawable, null, null, null);
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        showCheckTypeDialog();
    }

    private void updateDateTitle() {
        CalendarDate date = new CalendarDate();
        // Formats today with the string resource from the year, month and day of a fresh
        // CalendarDate and shows it in the date view.
        selectedDate = getString(R.string.safe_select_title_date, date.getYear(), date.getMonth(), date.getDay());
        TextView dateText = (TextView) findCachedView(ViewIds.select_date);
        dateText.setText(selectedDate);
    }

    /**
     * A check or plan created or edited (the forms post RefreshEvent) reloads every page.
     */
    @Subscribe
    public final void updateCreateCheckEvent(RefreshEvent event) {
        refreshFragments();
    }

    /**
     * Pages that do not implement OnRefreshListener are skipped; relies on fragments having been
     * filled by setupViewPager.
     */
    private void refreshFragments() {
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof OnRefreshListener) {
                ((OnRefreshListener) fragment).onRefresh();
            }
        }
    }

    private void showDateDialog() {
        if (mDateDialog == null) {
            // requireNonNull throws when the fragment is detached rather than handing a null host
            // to the dialog.
            mDateDialog = new CalendarDialog(Objects.requireNonNull(getActivity()), this);
        }
        if (mDateDialog != null) {
            mDateDialog.show();
        }
    }

    private void showCheckTypeDialog() {
        try {
            ListDialog.Builder builder = new ListDialog.Builder(getActivity());
            builder.setTitle("选择检查类型");
            // pos indexes checkTypes: position 0 opens the plan form, positions 1 and 2 open the
            // check form with types 2 and 3.
            builder.setListener((object, pos) -> {
                if (pos != 0) {
                    SafeCheckCreateFragment.Launcher launcher =
                            SafeCheckCreateFragment.Launcher;
                    FragmentActivity activity = Objects.requireNonNull(this.getActivity());
                    // Bit mask 28: the last three arguments take their default values
                    launcher.start(activity, pos + 1,
                            null, null, null);
                } else {
                    SafePlanCheckCreateFragment.Launcher launcher =
                            SafePlanCheckCreateFragment.Launcher;
                    FragmentActivity activity = Objects.requireNonNull(this.getActivity());
                    launcher.start(activity);
                }
            });
            builder.setItems(checkTypes);
            ListDialog dialog = builder.create();
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showFilterDialog() {
        try {
            if (filterDialog == null) {
                ListDialog.Builder builder = new ListDialog.Builder(getActivity());
                builder.setTitle("筛选");
                builder.setListener((object, pos) -> {
                    // The tapped position becomes the filter, e.g. the third entry gives "2", and
                    // the pages reload at once.
                    filterType = String.valueOf(pos);
                    refreshFragments();
                });
                // Four entries, one more than checkTypes: position 0 is the extra first entry and
                // positions 1 to 3 carry the three check labels.
                builder.setItems(new ArrayList<>(Arrays.asList("全部", "大检查", "日常检查", "专项检查")));
                filterDialog = builder.create();
            }
            if (filterDialog != null) {
                filterDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Raw map from a boxed view id to the View found for it, filled lazily by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Shared instance; launch and start are two entry points to the same call.
     */
    public static final Launcher launcher = new Launcher(null);

    public static final void launch(Context context) {
        launcher.start(context);
    }

    public static final void start(Context context) {
        launcher.start(context);
    }


    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Opens CommonFragmentActivity with this fragment class as its content and the white
         * theme.
         */
        public final void start(Context context) {
            CommonFragmentActivity.Builder builder = CommonFragmentActivity.newBuilder(context);
            builder.setFragment(SafeCheckListFragment.class);
            builder.useWhiteTheme();
            builder.start();
        }
    }

    /**
     * Returns the cached view for id, or finds it under getView() and stores it; returns null
     * before the fragment has a view, and a null lookup result is stored and searched again next
     * time.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
