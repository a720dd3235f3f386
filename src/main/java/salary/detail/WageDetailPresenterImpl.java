/*
 * Fetches the salary list from the API once, groups each year's records by their belong_month
 * value, and caches the result in the year and month maps. Every later call reads from these maps.
 * loadYears moves the view through its loading state, then shows the years and the newest year's
 * months. loadMonths, loadMonthDetail and loadYearSalary only read the cache and build display
 * rows synchronously, each detail list being base info, payable items, deductions, net pay and a
 * spacer. loadYearSalary reuses the base-info group that loadMonthDetail builds, so a month detail
 * must be loaded before a year summary.
 */
package salary.detail;

import com.elnetra.work.data.LineBean;
import com.elnetra.work.data.WageDataBean;
import com.elnetra.work.data.WageDataGroupBean;
import com.elnetra.work.data.WageGroupResultBean;
import com.elnetra.work.data.WageYearBean;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.StringUtils;

import app.common.request.RxSchedulers;
import app.network.api.ReimbursementApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;

import androidx.collection.ArrayMap;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WageDetailPresenterImpl extends BasePresenter<WageDetailView> implements WageDetailPresenter {
    /**
     * Year keys as strings, rebuilt on each load and sorted largest first.
     */
    private List<String> yearList = new ArrayList<>();
    /**
     * Year key to that year's distinct belong_month values, in the order they first appear in the
     * records.
     */
    private ArrayMap<String, List<String>> monthsByYear = new ArrayMap<>();

    /**
     * Base-info group set by loadMonthDetail and read by loadYearSalary, so loadMonthDetail must
     * run first.
     */
    private WageDataGroupBean base;

    /**
     * Year key to its bean, whose moreMonthList holds that year's records grouped by month.
     */
    private ArrayMap<String, WageYearBean> yearBeans = new ArrayMap<>();
    private List<WageYearBean> years;

    @Override
    public void loadMonths(int year) {
        // Copies into a fresh list so appending the total entry never changes the cached months;
        // an unknown year yields only the total entry, and months ["1","2"] become ["1","2","合计"].
        List<String> months = monthsByYear.get(String.valueOf(year));

        List<String> list = new ArrayList<>();

        if (months != null){
            list.addAll(monthsByYear.get(String.valueOf(year)));
        }
        list.add("合计");

        mView.showMonths(year, list);
    }

    @Override
    public void loadMonthDetail(int year, int month) {
        // Requires loadYears to have cached this year, and the month key must match
        // String.valueOf(month), so month 3 looks up "3". One month can hold several records, and
        // salary.get(0) below needs at least one.
        List<ArrayMap<String, String>> salary = yearBeans.get(String.valueOf(year)).getMoreMonthList().get(String.valueOf(month));
        List<Object> beans = new ArrayList<>();
        // Stored in the field so a later year summary can reuse this group; its three rows come
        // from the first record only.
        base = new WageDataGroupBean();
        base.setTitle("基本信息");
        base.setInfo(true);
        base.setFold(true);
        List<Object> baseObjects = new ArrayList<>();
        baseObjects.add(new WageDataBean("部门", salary.get(0).get("部门")));
        baseObjects.add(new WageDataBean("岗位", salary.get(0).get("岗位")));
        baseObjects.add(new WageDataBean("身份证号", salary.get(0).get("身份证号")));
        base.setDataList(baseObjects);
        beans.add(base);

        // Each row gets the column name and the month's whole record list, and the group header
        // takes its total from the matching total column rather than from the rows below.
        WageDataBean bean = new WageDataBean("应发合计", salary);
        WageDataGroupBean dataGroupBean = new WageDataGroupBean();
        dataGroupBean.setTitle("应发合计");
        dataGroupBean.setTotalWage(bean.getMoney());
        List<Object> objects = new ArrayList<>();
        objects.add(new WageDataBean("日常加班", salary, "%.0f", 1));
        objects.add(new WageDataBean("节假日加班", salary, "%.0f", 1));
        objects.add(new WageDataBean("基本工资", salary));
        objects.add(new WageDataBean("岗位工资", salary));
        objects.add(new WageDataBean("工龄工资", salary));
        objects.add(new WageDataBean("辅助工资", salary));
        objects.add(new WageDataBean("女卫费", salary));
        objects.add(new WageDataBean("医补", salary));
        objects.add(new WageDataBean("提租", salary));
        objects.add(new WageDataBean("专家津贴", salary));
        objects.add(new WageDataBean("加班费", salary));
        objects.add(new WageDataBean("生产奖", salary));
        objects.add(new WageDataBean("其他", salary));
        objects.add(new WageDataBean("全年一次性收入", salary));

        dataGroupBean.setDataList(objects);
        beans.add(dataGroupBean);

        // Deduction rows and their total all pass true as the third argument, unlike the payable
        // rows above.
        WageDataBean money = new WageDataBean("扣款合计", salary, true);
        WageDataGroupBean wageBeans = new WageDataGroupBean();
        wageBeans.setTitle("扣款合计");
        wageBeans.setTotalWage(money.getMoney());
        List<Object> englist = new ArrayList<>();
        englist.add(new WageDataBean("住房公积金", salary, true));
        englist.add(new WageDataBean("养老保险", salary, true));
        englist.add(new WageDataBean("失业保险", salary, true));
        englist.add(new WageDataBean("医疗保险", salary, true));
        englist.add(new WageDataBean("工会会费", salary, true));
        englist.add(new WageDataBean("企业年金", salary, true));
        englist.add(new WageDataBean("扣款", salary, true));
        englist.add(new WageDataBean("个税税金", salary, true));
        wageBeans.setDataList(englist);
        beans.add(wageBeans);

        //最后的实发合计
        WageDataBean total = new WageDataBean("实发合计", salary);
        WageDataGroupBean totalGroup = new WageDataGroupBean();
        totalGroup.setTitle("实发合计");
        totalGroup.setTotalWage(total.getMoney());
        // With several records in one month, the net-pay group lists each record's orgName and net
        // amount; a single record leaves the group with only its total and no rows.
        if (salary.size() > 1) {
            List<Object> totalList = new ArrayList<>();
            for (int j = 0; j < salary.size(); j++) {
                ArrayMap<String, String> stringArrayMap = salary.get(j);
                WageDataBean span = new WageDataBean();
                span.setName(stringArrayMap.get("orgName"));
                String total1 = stringArrayMap.get("实发合计");
                // Blank net amounts count as zero, so records with "5000" and "" give rows of
                // 5000.0 and 0.0.
                if (StringUtils.isEmpty(total1)) {
                    total1 = "0";
                }
                span.setMoney(Double.parseDouble(total1));
                totalList.add(span);
            }
            totalGroup.setDataList(totalList);
        }
        beans.add(totalGroup);
        // A LineBean of DensityUtil.dp2px(10.0F) is always the last item sent to the view.
        beans.add(new LineBean(DensityUtil.dp2px(10.0F)));
        mView.showDetail(beans);
    }

    @Override
    public void loadYears() {
        // Puts the view into its loading state before the request; each outcome below ends in
        // initSuccess, showEmpty or initFail.
        mView.initLoading();
        //加载全部数据，按月份分组
        Disposable subscribe = ApiFactory.create(ReimbursementApi.class).getOwnSalaryList()
                .map(new ResultMapper<WageGroupResultBean>())
                .map(ret -> {
                    // All cache fields get new instances, so nothing from an earlier load is left
                    // in them.
                    yearList = new ArrayList<>();
                    years = ret.getValues();
                    monthsByYear = new ArrayMap<>();
                    yearBeans = new ArrayMap<>();

                    // Records are grouped by belong_month: values 3, 3, 4 give months ["3","4"]
                    // and a map {"3": [first, second], "4": [third]}.
                    for (int i = 0; i < years.size(); i++) {
                        WageYearBean bean = years.get(i);

                        List<String> months = new ArrayList<>();

                        List<ArrayMap<String, String>> salaries = bean.getSalary(); //该年所有月份的数据
                        ArrayMap<String, List<ArrayMap<String, String>>> monthsList = new ArrayMap<>();
                        for (int j = 0; j < salaries.size(); j++) {
                            ArrayMap<String, String> salary = salaries.get(j);
                            String belong_month = salary.get("belong_month"); //月份
                            //对应月份数据集合
                            List<ArrayMap<String, String>> arrayMapList = monthsList.get(belong_month);
                            // The first record for a month starts its list; for a month seen
                            // before, put stores the same list again.
                            if (arrayMapList == null) {
                                arrayMapList = new ArrayList<>();
                            }
                            arrayMapList.add(salary);
                            monthsList.put(belong_month, arrayMapList);
                            if (!months.contains(belong_month)) {
                                months.add(belong_month);
                            }
                        }

                        String year = String.valueOf(bean.getYear());

                        yearList.add(year);
                        monthsByYear.put(year, months);
                        // Attaches the grouping to the bean itself, which loadMonthDetail later
                        // reads through yearBeans.
                        bean.setMoreMonthList(monthsList);
                        yearBeans.put(year, bean);
                    }
                    // Sorts by numeric value, largest first: ["9","11","10"] becomes
                    // ["11","10","9"], where plain string order would put "9" first. The first
                    // entry is then the newest year.
                    Collections.sort(yearList, (o1, o2) -> {
                        Integer i1 = Integer.valueOf(o1);
                        Integer i2 = Integer.valueOf(o2);

                        if (i1 > i2) {
                            return -1;
                        } else if (i2 > i1) {
                            return 1;
                        }
                        return 0;
                    });
                    // Returns the response unchanged; the subscriber reads only the fields filled
                    // above.
                    return ret;
                })
                .compose(RxSchedulers.ioMain())
                .subscribe((ret) -> {
                    mView.showYears(yearList);
                    // Only the newest year is checked: if it has months they are shown and loading
                    // succeeds, otherwise the view shows empty even when older years have records.
                    if (!yearList.isEmpty()) {
                        int year = Integer.valueOf(yearList.get(0));
                        List<String> months = monthsByYear.get(String.valueOf(year));
                        if (months != null && !months.isEmpty()) {
                            loadMonths(year);
                            mView.initSuccess();
                        } else {
                            mView.showEmpty();
                        }
                    } else {
                        mView.showEmpty();
                    }
                }, (throwable) -> {
                    // Any failure in the request, the mapping or the grouping lands here and marks
                    // the load as failed.
                    throwable.printStackTrace();
                    mView.initFail();
                });
        // Hands the subscription to BasePresenter's disposable tracking.
        addDisposable(subscribe);
    }

    @Override
    public void loadYearSalary(int year) {
        // Uses every record of the year, not one month's group, so each row covers the whole year;
        // yearBeans must already hold this year.
        List<ArrayMap<String, String>> salary = yearBeans.get(String.valueOf(year)).getSalary();
        List<Object> beans = new ArrayList<>();
        // Reuses the base-info group from the last loadMonthDetail call, folded again, so that
        // call must have run first.
        base.setFold(true);
        beans.add(base);
        //应发所得
        WageDataBean bean = new WageDataBean("应发合计", salary);
        WageDataGroupBean dataGroupBean = new WageDataGroupBean();
        dataGroupBean.setTitle("应发所得");
        dataGroupBean.setTotalWage(bean.getMoney());
        List<Object> objects = new ArrayList<>();
        // Overtime rows here use the four-argument constructor with false and "%.0f", not the one
        // the month view uses.
        objects.add(new WageDataBean("日常加班", salary, false, "%.0f"));
        objects.add(new WageDataBean("节假日加班", salary, false, "%.0f"));
        objects.add(new WageDataBean("基本工资", salary));
        objects.add(new WageDataBean("岗位工资", salary));
        objects.add(new WageDataBean("工龄工资", salary));
        objects.add(new WageDataBean("辅助工资", salary));
        objects.add(new WageDataBean("女卫费", salary));
        objects.add(new WageDataBean("医补", salary));
        objects.add(new WageDataBean("提租", salary));
        objects.add(new WageDataBean("专家津贴", salary));
        objects.add(new WageDataBean("加班费", salary));
        objects.add(new WageDataBean("生产奖", salary));
        objects.add(new WageDataBean("其他", salary));
        objects.add(new WageDataBean("全年一次性收入", salary));
        // Payable rows are collapsed for the year view, and the deduction rows below get the same
        // treatment.
        collapseChildren(objects);
        dataGroupBean.setDataList(objects);
        beans.add(dataGroupBean);

        //扣款合计
        WageDataBean money = new WageDataBean("扣款合计", salary, true);
        WageDataGroupBean wageBeans = new WageDataGroupBean();
        wageBeans.setTitle("扣款合计");
        wageBeans.setTotalWage(money.getMoney());
        List<Object> englist = new ArrayList<>();
        englist.add(new WageDataBean("住房公积金", salary, true));
        englist.add(new WageDataBean("养老保险", salary, true));
        englist.add(new WageDataBean("失业保险", salary, true));
        englist.add(new WageDataBean("医疗保险", salary, true));
        englist.add(new WageDataBean("工会会费", salary, true));
        englist.add(new WageDataBean("企业年金", salary, true));
        englist.add(new WageDataBean("扣款", salary, true));
        englist.add(new WageDataBean("个税税金", salary, true));
        collapseChildren(englist);
        wageBeans.setDataList(englist);
        beans.add(wageBeans);

        //实发合计
        WageDataBean total = new WageDataBean("实发合计", salary);
        WageDataGroupBean totalGroup = new WageDataGroupBean();
        totalGroup.setTitle("实发合计");
        totalGroup.setTotalWage(total.getMoney());
        // Unlike the month view, this net-pay group never gets per-record rows.
        beans.add(totalGroup);

        beans.add(new LineBean(DensityUtil.dp2px(10.0F)));
        mView.showDetail(beans);
    }

    /**
     * Calls setShowChild(false) on each WageDataBean in the list and leaves any other item type
     * untouched.
     */
    private void collapseChildren(List<Object> list) {
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            if (object instanceof WageDataBean) {
                ((WageDataBean) object).setShowChild(false);
            }
        }
    }
}
