/*
 * Shows a month calendar in a dialog, marks days with event counts fetched per month, and reports
 * a tapped day to a listener as a formatted string. onCreate finds the views and then calls
 * setupCalendar, which builds the CalendarViewAdapter over the shared monthCounts map and loads
 * the first month. Each page change reads the shown month's seed date, updates the header text and
 * requests that month's counts, merging the results into monthCounts and refreshing the adapter.
 * Pending requests are held in one CompositeDisposable, which dismiss clears.
 */
package app.core.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import app.network.api.SafetyApi
import app.network.client.ApiFactory
import com.ldf.calendar.view.MonthPager
import com.salmontech.elnetra.R
import com.elnetra.work.app.DraftCache
import com.elnetra.work.data.bean.SafeMonthCountBean
import com.elnetra.work.ui.base.TouchDismissDialog
import com.elnetra.work.ui.safe.calendar.CalendarDayView
import com.elnetra.work.util.DensityUtil
import com.elnetra.work.util.RxSchedulers
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * The dialog itself is the calendar's select listener, the click listener for its buttons and the
 * pager's page listener; with a null listener, tapping a day only closes the dialog.
 */
class CalendarDialog(mContext: Context, private val listener: OnDateSelectedListener?) : TouchDismissDialog(mContext),
        com.ldf.calendar.interf.OnSelectDateListener, View.OnClickListener, MonthPager.OnPageChangeListener {
    private val context: Context = mContext

    /**
     * Refreshed from the adapter on each page selection, and the pager position is mapped onto it
     * by modulo.
     */
    private var currentCalendars = ArrayList<com.ldf.calendar.view.Calendar>()
    private var calendarAdapter: com.ldf.calendar.component.CalendarViewAdapter? = null
    private var monthPager: MonthPager? = null
    private var upArrow: AppCompatImageView? = null
    private var dateText: TextView? = null
    private var nextArrow: AppCompatImageView? = null
    private var selectedDate: com.ldf.calendar.model.CalendarDate? = null
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * 日期的Count数
     */
    private var monthCounts = HashMap<String, String?>()
    /**
     * Holds the months whose counts were fetched successfully, keyed by year and month joined,
     * e.g. 2024 and 3 give "20243". A failed request leaves no entry, so that month is requested
     * again the next time it is shown.
     */
    private val loadedMonths = androidx.collection.ArrayMap<String, Boolean>()

    init {
        val currentIndex = MonthPager.CURRENT_DAY_INDEX
    }

    /**
     * Returns at once for a month already recorded in loadedMonths, so a month is not fetched
     * again once a request for it has succeeded.
     */
    private fun loadMonthCounts(year_ : Int, month_ : Int, calendarDate: com.ldf.calendar.model.CalendarDate) {
        // 使用年份与月份拼接作为缓存键，忽略日期
        if (loadedMonths["$year_$month_"] != null) return
        // Requests counts for the company held in DraftCache.choiceCompany; each key in the
        // response is a dash-separated date.
        disposables.add(ApiFactory.create(SafetyApi::class.java).getMonthEventCount(DraftCache.choiceCompany, year_.toString(), month_.toString())
                .compose(RxSchedulers.ioToMain())
                .subscribe(io.reactivex.functions.Consumer<androidx.collection.ArrayMap<String, SafeMonthCountBean>> { maps ->
                    val mMonthCounts = HashMap<String, String?>(maps.size)
                    for (key in maps.entries) {
                        val bean = maps[key.key]
                        val split = key.key.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (((bean?.finishedCount ?: 0) + (bean?.unFinishedCount ?: 0)) > 0) {
                            // Only days with at least one finished or unfinished event are marked.
                            // The key loses its zero padding and the value is the unfinished
                            // count: "2024-03-05" with 0 finished and 2 unfinished becomes
                            // "2024-3-5" mapped to "2", and a day with 0 and 0 is skipped.
                            mMonthCounts[split[0] + "-" + split[1].toInt() + "-" + split[2].toInt()] = bean?.unFinishedCount.toString()
                        }
                    }
                    // 使用年份与月份拼接作为缓存键，忽略日期
                    loadedMonths["$year_$month_"] = true
                    // An empty map means this is the first batch, which is refreshed at once with
                    // notifyDataChanged; later batches post notifyDataSetChanged to the pager's
                    // message queue.
                    val canScroll = monthCounts.isEmpty()
                    monthCounts.putAll(mMonthCounts)
                    // New days are merged into the accumulated map, so marks from months already
                    // loaded stay in place.
                    calendarAdapter!!.setMarkData(monthCounts)

                    if (canScroll) {
                        calendarAdapter!!.notifyDataChanged()
                    } else {
                        monthPager!!.post { calendarAdapter!!.notifyDataSetChanged() }
                    }
                }, ErrorIgnoringConsumer))
    }

    private fun setupCalendar() {
        // 初始选中日期
        selectedDate = com.ldf.calendar.model.CalendarDate()
        // The header shows the year and month of selectedDate through the select_date format, and
        // onPageSelected rewrites it for each page.
        dateText!!.text = getContext().getString(R.string.select_date, selectedDate!!.getYear(), selectedDate!!.getMonth())
        val currentView = CalendarDayView(this.context, R.layout.custom_day)
        calendarAdapter = com.ldf.calendar.component.CalendarViewAdapter(this.context, this, com.ldf.calendar.component.CalendarAttr.CalendarType.MONTH, com.ldf.calendar.component.CalendarAttr.WeekArrayType.Monday, currentView)
        calendarAdapter!!.setMarkData(monthCounts)
        // 设置自定义适配器
        monthPager!!.setAdapter(calendarAdapter)
        // 设置当前显示的页
        monthPager!!.currentItem = MonthPager.CURRENT_DAY_INDEX
        monthPager!!.setPageTransformer(false, AlphaPageTransformer)

        // 添加页面变化监听器
        monthPager!!.addOnPageChangeListener(this)
        // The counts for the starting month are requested here directly.
        loadMonthCounts(selectedDate!!.year, selectedDate!!.month, selectedDate!!)
    }

    override fun onSelectDate(calendarDate: com.ldf.calendar.model.CalendarDate) {
        // The dialog is dismissed, and pending requests cleared, before the listener gets the date
        // formatted with safe_select_title_date.
        dismiss()
        listener?.onDateSelected(getContext().resources.getString(R.string.safe_select_title_date, calendarDate.getYear(), calendarDate.getMonth(), calendarDate.getDay()))
    }

    override fun onSelectOtherMonth(position: Int) {
        monthPager!!.selectOtherMonth(position)
    }

    override fun dismiss() {
        super.dismiss()
        // clear disposes pending requests so no late response reaches the adapter, while the
        // container stays usable if the dialog is shown again.
        disposables.clear()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The arrows move one page; cancel and finish both close the dialog without reporting
            // a date.
            R.id.next -> monthPager!!.currentItem = monthPager!!.currentPosition + 1
            R.id.up -> monthPager!!.currentItem = monthPager!!.currentPosition - 1
            R.id.cancel, R.id.finish -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_calendar)
        val cancel = findViewById<TextView>(R.id.cancel)
        val finish = findViewById<TextView>(R.id.finish)
        monthPager = findViewById(R.id.calendar_view)

        monthPager!!.setViewHeight(DensityUtil.dpToPx(232F))

        upArrow = findViewById(R.id.up)
        dateText = findViewById(R.id.calendar_date)
        nextArrow = findViewById(R.id.next)

        upArrow!!.setOnClickListener(this)
        nextArrow!!.setOnClickListener(this)
        cancel.setOnClickListener(this)
        finish.setOnClickListener(this)

        // This must run after the lookups above, because setupCalendar dereferences dateText and
        // monthPager with !!.
        setupCalendar()
    }


    override fun onPageSelected(position: Int) {
        currentCalendars = calendarAdapter!!.getPagers()
        // The position is reduced modulo the number of pagers, so position 1001 with 3 pagers
        // reads index 2.
        if (currentCalendars[position % currentCalendars.size] != null) {
            // 更新当前显示的年月
            val currentCalendar = currentCalendars[position % currentCalendars.size]
            selectedDate = currentCalendar.getSeedDate()
            dateText!!.text = getContext().getString(R.string.select_date, selectedDate!!.getYear(), selectedDate!!.getMonth())
            loadMonthCounts(selectedDate!!.year, selectedDate!!.month, selectedDate!!)
        }
    }

    override fun onPageScrolled(index: Int, v: Float, offsetPixels: Int) {}

    override fun onPageScrollStateChanged(index: Int) {}

    interface OnDateSelectedListener {
        fun onDateSelected(period: String)
    }

    //设置透明度渐变效果
    private object AlphaPageTransformer : ViewPager.PageTransformer {
        override fun transformPage(page: View, index: Float) {
            // Alpha is sqrt(1 - |index|), clamped at zero. The centred page (index 0) is opaque, a
            // page 0.75 away gets 0.5, and pages one full width or more away are invisible.
            page.alpha = sqrt((1 - abs(index)).coerceAtLeast(0f).toDouble()).toFloat()
        }
    }

    private object ErrorIgnoringConsumer : io.reactivex.functions.Consumer<Throwable> {
        /**
         * Request errors are dropped, so a month whose request failed simply stays unmarked.
         */
        override fun accept(throwable: Throwable) {}
    }
}
