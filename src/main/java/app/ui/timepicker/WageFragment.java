/*
 * Shows a wage detail screen with year and month pickers, a list of wage rows and a web view
 * footer that exposes JsBridge to its page. The presenter drives a loop: loadYears answers with
 * showYears, which builds the year dialog; a picked year leads through loadMonths and showMonths
 * to updateYearLabel, which rebuilds the month dialog and selects the first month; onItemClick
 * then requests a month or the yearly total, answered by showDetail. setupAdapter uses the footer
 * and list set up in initViews.
 */
package app.ui.timepicker;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.ViewIds;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.core.review.LineItemAdapter;
import app.core.review.WageGroupAdapter;
import app.core.review.WageTipAdapter;

import com.salmontech.elnetra.R;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.elnetra.work.app.App;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.widget.EmptyFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import salary.detail.WageDetailPresenter;
import salary.detail.WageDetailPresenterImpl;
import salary.detail.WageDetailView;

/**
 * 功能：薪资明细
 */
public final class WageFragment extends PresenterFragment<WageDetailPresenter> implements WageDetailView, YearPickerDialog.OnYearSelectedListener, OnItemClickListener<Object> {

  public static final Launcher launcher = new Launcher();

  public static void start(Context context) {
    launcher.launch(context);
  }

  /**
   * Backing list of the adapter; showDetail refills it in place so notifyDataSetChanged shows the
   * new rows.
   */
  private final List<Object> wageItems = new ArrayList<>();
  private final List<String> months = new ArrayList<>();
  private EmptyFragment wageList;
  private MultiTypeAdapter adapter;
  private YearPickerDialog yearDialog;
  private MonthPickerDialog monthDialog;
  private WebView webView;
  private TextView yearText;
  private TextView monthText;
  /**
   * Year used for every detail request; it starts at 0, so the first updateYearLabel call counts
   * as a year change.
   */
  private int selectedYear;
  private View footView;
  // 按 id 缓存已查找的 View
  private HashMap<Integer, View> viewCache;

  private void initExtras() {

  }

  public void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  /**
   * Lazily creates the cache, then looks each id up under getView once. Without a root view it
   * returns null and caches nothing; a stored null miss is looked up again next time, since get
   * returns null.
   */
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    if (view == null) {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (yearDialog != null) {
      yearDialog.cancel();
    }
    if (monthDialog != null) {
      monthDialog.cancel();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The cached views belong to the old view hierarchy, so they are dropped to keep a new one
    // from getting stale views.
    this.clearViewCache();
  }

  @Override
  public void initViews() {
    setTitle("");
    // The year row is passed only as parent for layout parameters; with attachToRoot false the
    // footer is attached later by setupAdapter.
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.wage_total_web_item, (RelativeLayout) findCachedView(ViewIds.rl_wage_year), false);
    footView = view;
    webView = footView.findViewById(ViewIds.webview);
    webView.setScrollBarStyle(0);
    // Page scripts reach JsBridge through the name App.
    webView.addJavascriptInterface(new JsBridge(getActivity()), "App");
    configureWebView(webView);
    wageList = findView(R.id.wage_list);
    RelativeLayout yearLayout = findView(R.id.rl_wage_year);
    yearText = findView(R.id.tv_wage_year);
    RelativeLayout monthLayout = findView(R.id.rl_wage_month);
    monthText = findView(R.id.tv_wage_month);
    yearLayout.setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View it) {
        // No year dialog exists until showYears runs, so earlier taps do nothing.
        if (yearDialog != null) {
          yearDialog.show();
        }
      }
    });
    monthLayout.setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View it) {
        showMonthPicker();
      }
    });
  }

  private void showMonthPicker() {
    if (this.monthDialog != null) {
      // The listener is set again on each show; a picked month goes through onItemClick like a
      // list tap, with position 0.
      this.monthDialog.setListener(new MonthPickerDialog.OnMonthSelectedListener() {

        @Override
        public final void onMonthSelected(String month) {
          Intrinsics.checkParameterIsNotNull(month, "month");
          onItemClick(month, 0);
        }
      });
      this.monthDialog.show();
    }
  }

  private void configureWebView(WebView webView) {
    WebSettings settings = webView.getSettings();
    Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
    settings.setJavaScriptEnabled(true);
    settings.setSaveFormData(false);
    settings.setSupportZoom(false);
    settings.setUseWideViewPort(true);
    settings.setAllowFileAccess(true);
    settings.setBuiltInZoomControls(true);
    settings.setAppCacheEnabled(false);
    settings.setCacheMode(2);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setLoadWithOverviewMode(true);
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);
    settings.setDisplayZoomControls(false);
    settings.setLoadsImagesAutomatically(true);
    if (Build.VERSION.SDK_INT >= 21) {
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }
  }

  @Override
  protected WageDetailPresenter createPresenter() {
    return new WageDetailPresenterImpl();
  }

  @Override
  public void onLazyLoad() {
    super.onLazyLoad();
    // Years are requested here and again in setupAdapter; each answer replaces yearDialog in
    // showYears.
    this.presenter.loadYears();
  }

  @Override
  public void showYears(List<String> years) {
    Intrinsics.checkParameterIsNotNull(years, "yearList");
    this.yearDialog = new YearPickerDialog(this.getActivity(), years);
    this.yearDialog.setListener(this);
  }

  @Override
  public void showMonths(int year, List<String> months) {
    Intrinsics.checkParameterIsNotNull(months, "monthList");
    this.months.clear();
    this.months.addAll(months);
    this.updateYearLabel(year);
  }

  @Override
  public void showDetail(List<?> wageDataList) {
    Intrinsics.checkParameterIsNotNull(wageDataList, "wageDataList");
    this.wageItems.clear();
    this.wageItems.addAll(wageDataList);
    // Expects a login entity: its user GUID is appended to the page address.
    webView.loadUrl(app.network.client.BackendSetting.url("https://www.wage-portal.example//client/personsalary/index.html?personId=") + App.getInstance().getLoginEntity().getUserGuid());
    this.adapter.notifyDataSetChanged();
    this.wageList.getRecyclerView().scrollToPosition(0);
  }

  @Override
  public void showEmpty() {
    wageList.showEmpty();
  }

  public void updateYearLabel(int year) {
    boolean yearChanged = this.selectedYear != year;
    this.selectedYear = year;
    TextView label = this.yearText;
    String format = "%d年";
    Object[] args = new Object[]{year};
    Locale locale = Locale.CHINA;
    Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.CHINA");
    String content = String.format(locale, format, args);
    Intrinsics.checkExpressionValueIsNotNull(content, "java.lang.String.format(locale, format, *args)");
    label.setText(content);
    // Rebuild when the year changed or no month dialog exists, and only once months are known.
    // After onYearSelected, if the presenter answers later, its own call sees empty months and
    // skips, then showMonths finds a null dialog and builds it; if it answers inside loadMonths,
    // showMonths builds it and the later call skips. Either way one dialog is built and the first
    // month loads.
    if ((yearChanged || this.monthDialog == null) && !months.isEmpty()) {
      this.monthDialog = new MonthPickerDialog(getActivity(), this.months);
      onItemClick(months.get(0), 0);
    }
  }

  @Override
  public void onItemClick(Object data, int position) {
    String content = String.valueOf(data);
    // The total entry loads the whole year's salary; any other value must be an integer string, or
    // Integer.valueOf throws NumberFormatException.
    if (Intrinsics.areEqual(content, "合计")) {
      monthText.setText(content);
      this.presenter.loadYearSalary(selectedYear);
    } else {
      Integer month = Integer.valueOf(String.valueOf(data));
      TextView monthLabel = this.monthText;
      // Month labels are zero-padded, so 3 shows as 03月.
      String format = "%02d月";
      Object[] args = new Object[]{month};
      Locale locale = Locale.CHINA;
      Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.CHINA");
      String label = String.format(locale, format, args);
      Intrinsics.checkExpressionValueIsNotNull(label, "java.lang.String.format(locale, format, *args)");
      monthLabel.setText(label);
      this.presenter.loadMonthDetail(selectedYear, month);
    }

  }

  @Override
  public int getLayoutId() {
    return R.layout.wage_fragment;
  }

  @Override
  protected void setupAdapter() {
    this.initExtras();
    // Three row adapters are registered on the shared wageItems list, with the web view added
    // below them as footer.
    this.adapter = new MultiTypeAdapter(this.wageItems);
    this.adapter.registerItem(WageGroupAdapter.class);
    this.adapter.registerItem(LineItemAdapter.class);
    this.adapter.registerItem(WageTipAdapter.class);
    View footer = this.footView;
    this.adapter.addFooterView(footer);
    this.wageList.getRecyclerView().setLayoutManager(new LinearLayoutManager(getAppContext()));
    this.wageList.setAdapter(adapter);
    this.presenter.loadYears();
  }

  @Override
  public void onYearSelected(int year) {
    // Clearing months and nulling monthDialog makes updateYearLabel rebuild the month dialog only
    // once the new months arrive.
    this.months.clear();
    this.monthDialog = null;
    this.presenter.loadMonths(year);
    this.updateYearLabel(year);
  }

  /**
   * Opens WageFragment inside ZTFragmentActivity with the gray theme; the private constructor
   * leaves the static instance as the only one.
   */
  public final static class Launcher {

    private Launcher() {
    }

    public final void launch(Context context) {
      ZTFragmentActivity.Builder builder = ZTFragmentActivity.withContext(context);
      builder.setFragmentClass(WageFragment.class);
      builder.setGrayTheme();
      builder.start();
    }
  }
}
