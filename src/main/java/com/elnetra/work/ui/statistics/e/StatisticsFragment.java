/*
 * Shows statistics as a web page in a WebView created in code, with a year picker and a quarter
 * picker above it. initView builds the WebView and sets the pickers' first labels. The presenter
 * then calls renderStatistics, which builds a query URL from the type, company, year and quarter
 * and loads it. Picker choices update the year and quarter fields and ask the presenter to load
 * again, and onReload reuses those fields. A WebViewClient turns page start, finish and errors
 * into loading, success and failure states, and the lifecycle callbacks pause, resume and destroy
 * the WebView.
 */
package com.elnetra.work.ui.statistics.e;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.statistics.d.StatisticsPresenter;
import com.elnetra.work.ui.statistics.d.StatisticsPresenterContract;
import com.elnetra.work.ui.statistics.d.StatisticsView;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.PopupMenuUtils;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.MultipleStatusView;

import java.util.Calendar;
import java.util.Locale;

public class StatisticsFragment extends PresenterFragment<StatisticsPresenterContract> implements StatisticsView {

    private TextView yearText;
    private TextView quarterText;
    private RelativeLayout yearView;
    private RelativeLayout quarterView;

    /**
     * Its key matches the one newInstance writes. The type chooses the title and the URL's type,
     * self and sign values.
     */
    @BindKey("STATISTICS_TYPE")
    private int statisticsType;

    /**
     * Goes into the URL's sign parameter, either unchanged or reduced to 0 or 1, depending on the
     * type.
     */
    @BindKey("COMPANY_SIGN")
    private int companySign;

    private FrameLayout webContainer;

    /**
     * Created in setupWebView, so renderStatistics and the lifecycle callbacks rely on initView
     * having already run.
     */
    private WebView webView;

    /**
     * The year that is shown and requested. It starts at the current year and the year picker
     * replaces it.
     */
    private String year = DateUtils.getCurrentYear();

    private void prepareData() {
    }

    private void setupWebView() {
        // Built from the application context and added to the container at full size, so the
        // container must already be found, as initView does before calling this.
        webView = new WebView(getAppContext().getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webContainer.addView(webView);

        configureWebSettings(webView);
        webView.setWebViewClient(new StatisticsWebViewClient());
    }

    /**
     * Drives the status display from page events. Start shows loading, finish shows success unless
     * an error was reported during that load, and any reported resource error, including a
     * subresource, calls initFail.
     */
    private class StatisticsWebViewClient extends WebViewClient {
        /**
         * onPageFinished still fires after a failed load, so this flag is what keeps the failure
         * state from being overwritten by success.
         */
        private boolean loadFailed;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!loadFailed) {
                initSuccess();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadFailed = false;
            initLoading();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            loadFailed = true;
            initFail();
        }
    }

    /**
     * Types 3 and 4 count as quality statistics, and every other value is treated as safety.
     */
    private boolean isQualityType() {
        return statisticsType == 3 || statisticsType == 4;
    }

    /**
     * Stores the type and the company sign under the same keys that the annotated fields read
     * back.
     */
    public static StatisticsFragment newInstance(int type, int companySign) {
        Bundle arguments = new Bundle();
        StatisticsFragment fragment = new StatisticsFragment();
        arguments.putInt("STATISTICS_TYPE", type);
        arguments.putInt("COMPANY_SIGN", companySign);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected StatisticsPresenterContract createPresenter() {
        return new StatisticsPresenter(statisticsType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.statistics_quality_fragment;
    }

    @Override
    public void initView() {
        webContainer = (FrameLayout) findViewById(R.id.webview);
        yearView = (RelativeLayout) findViewById(R.id.statistics_year_view);
        yearText = (TextView) findViewById(R.id.statistics_year);
        quarterView = (RelativeLayout) findViewById(R.id.statistics_quarter_view);
        quarterText = (TextView) findViewById(R.id.statistics_quarter);
        yearView = (RelativeLayout) findViewById(R.id.statistics_year_view);
        yearText = (TextView) findViewById(R.id.statistics_year);
        quarterView = (RelativeLayout) findViewById(R.id.statistics_quarter_view);
        quarterText = (TextView) findViewById(R.id.statistics_quarter);
        MultipleStatusView statusView = (MultipleStatusView) findViewById(R.id.status_view);

        setTitle(isQualityType() ? "质量统计" : "安全统计");

        setupWebView();
        int type = statisticsType;
        yearView.setOnClickListener(view -> showYearPicker());
        quarterView.setOnClickListener(view -> showQuarterPicker());

        // The year suffix character is appended to the label. The year picker's entries carry the
        // same suffix, and it is stripped again before use.
        yearText.setText(year);
        yearText.append("年");

        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        String strings[] = getResources().getStringArray(R.array.year_position);
        // Uses the same month-to-quarter mapping as the presenter. December gives 12/3=4, which is
        // lowered to 3, the index of the last year_position label, and quarter is set to match so
        // reloads use it.
        int currentPart = month / 3;
        quarter = currentPart;
        if (month % 3 == 0 && currentPart != 0) {
            currentPart--;
            quarter = currentPart;
        }
        quarterText.setText(strings[currentPart]);
    }

    @Override
    public void onReload() {
        super.onReload();
        // Reloads with the last picked year and quarter, which may not be the current ones.
        presenter.loadStatistics(year, quarter);
    }

    @Override
    protected void initData() {
        prepareData();
        presenter.loadCurrentQuarter();
    }

    private void showYearPicker() {
        // Lists the years after 2016 through the current year, oldest first. There are
        // endYear-2016 entries, and entry i is endYear-(years-1-i), so entry 0 is 2017 and the
        // last entry is endYear.
        int endYear = Integer.valueOf(DateUtils.getCurrentYear());
        int years = endYear - 2016;
        String[] yearStrings = new String[years];
        for (int i = 0; i < years; i++) {
            yearStrings[i] = (endYear - (years - 1 - i)) + "年";
        }
        PopupMenuUtils.showSimplePopupMenu(yearView, Gravity.BOTTOM, yearStrings, (item, pos) -> {
            yearText.setText(item);
            // Strips the suffix and stores the year in the field, so later quarter picks and
            // reloads use the picked year.
            String year = item.replace("年", "");
            this.year = year;
            presenter.loadStatistics(year, quarter);
        });
    }

    private void showQuarterPicker() {
        PopupMenuUtils.showSimplePopupMenu(quarterView, Gravity.BOTTOM, getResources().getStringArray(R.array.year_position), (item, pos) -> {
            quarterText.setText(item);
            // The menu position is the zero-based quarter, the same index that initView and the
            // presenter use.
            quarter = pos;
            presenter.loadStatistics(year, pos);
        });
    }

    /**
     * Only a starting value, since initView overwrites it with the current zero-based quarter.
     */
    private int quarter = 4;

    @Override
    public void renderStatistics(String year, int part) {
        String type = isQualityType() ? "quality" : "safety";
        int companyId = UserSession.getLoginUserCompany();
        // For types 2 and 4, self is 0 and a nonzero companySign becomes 1. Other types get self=1
        // and pass companySign unchanged. For example, type 4 with sign 5 gives self=0 and sign=1.
        int self =
                statisticsType == 4 || statisticsType == 2 ? 0 : 1;

        int sign =
                statisticsType == 4 || statisticsType == 2 ?
                        (this.companySign == 0 ? 0 : 1) : companySign;

        // The quarter goes into the URL one-based, so part 0 becomes part=1. A fixed locale keeps
        // the %d output the same whatever the device locale is.
        String loadUrl = String.format(Locale.CHINA,
                app.network.client.BackendSetting.url("http://www.statistics.example/Client/Count_Mobile.html?type=%s&companyid=%d&year=%s&part=%d&self=%d&sign=%d"),
                type, companyId, year, part + 1, self, sign);
        webView.loadUrl(loadUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the WebView stops and restarts its page activity along
        // with the fragment.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
        webContainer.removeAllViews();
    }

    public void configureWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // With no-cache mode, every load, including reloads and picker changes, fetches from the
        // network instead of using a stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Wide viewport together with overview mode zooms the page out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        /**
         * H5本地储存，本地缓存 api
         */
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
    }
}
