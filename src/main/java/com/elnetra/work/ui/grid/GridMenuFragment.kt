package com.elnetra.work.ui.grid

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.salmontech.elnetra.R
import com.elnetra.work.app.App
import com.elnetra.work.app.UserSession
import com.elnetra.work.data.HomePageData
import com.elnetra.work.data.UnreadMessageEntity
import com.elnetra.work.ui.base.BaseFragment
import com.elnetra.work.ui.endorse.EndorseListActivity
import com.elnetra.work.ui.file.FileShareActivity
import com.elnetra.work.ui.main.BaseWebActivity
import com.elnetra.work.ui.main.home.HomePageAdapter
import com.elnetra.work.ui.qualitycheck.QualityCheckListActivity
import com.elnetra.work.ui.rewardpunish.RewardPunishActivity
import com.elnetra.work.ui.safe.SafeSupervisionActivity
import com.elnetra.work.ui.sample.SampleProjectListActivity
import com.elnetra.work.ui.scan.ScanQRCodeActivity
import com.elnetra.work.ui.skill.SkillListActivity
import com.elnetra.work.ui.statistics.StatisticsActivity
import com.elnetra.work.util.parse.BindKey
import com.elnetra.work.widget.SwipeRefreshRecyclerView
import app.core.adapter.MultiTypeAdapter
import app.core.adapter.OnItemClickListener
import app.core.common.refresh.OnRefreshListener
import app.common.request.ApiClient
import app.common.request.ResultUnwrapFunction
import app.common.request.RxSchedulers
import app.common.request.print.UserService
import app.core.widget.SafeCheckListFragment
import app.quality.home.QualityHomeFragment
import io.reactivex.Observable
import java.util.ArrayList

/**
 * A three-column menu built from paired title and icon arrays. Items are hidden by the user's
 * modules, and unread counts come from the server.
 */
class GridMenuFragment : BaseFragment(), OnItemClickListener<Any>, OnRefreshListener {

    private var refreshView: SwipeRefreshRecyclerView? = null
    private var recyclerView: RecyclerView? = null

    private var adapter: MultiTypeAdapter? = null

    @BindKey("TITLE_LIST_ID")
    private var titleListId: Int = 0
    @BindKey("ICON_LIST_ID")
    private var iconListId: Int = 0
    @BindKey("GRID_TYPE")
    private var gridType: Int = 0

    private val pages = ArrayList<HomePageData>()
    private var modules: List<String> = ArrayList()

    private val titleToKey = ArrayMap<String, String>()

    private fun loadHomeItems() {
        val loginEntity = App.getInstance().loginEntity
        modules = loginEntity.modules
        // A missing module list becomes empty, so every gated item is hidden.
        if (modules.isNullOrEmpty()) {
            modules = ArrayList()
        }

        // Only titles present in this map are gated. Any other title is always shown.
        titleToKey["新安全督导"] = "SafetySupervising"

        // Titles and icons are paired by index. A missing icon resolves to resource id 0.
        val titles = resources.getStringArray(titleListId)
        val typedArray = resources.obtainTypedArray(iconListId)

        // blockingGet makes this synchronous, so pages is filled before setupAdapter builds the
        // adapter.
        val allItems = Observable.range(0, titles.size)
            .map { i -> HomePageData(titles[i], typedArray.getResourceId(i, 0), 0) }
            .toList()
            .blockingGet()

        // The TypedArray must not be read after recycle, so every icon id is resolved above first.
        typedArray.recycle()

        val iterator = allItems.iterator()
        // Iterator.remove allows removing items during the loop without a
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            val model = iterator.next()
            val m = titleToKey[model.title]
            if (m != null && !modules.contains(m)) {
                iterator.remove()
            }
        }

        // pages is refilled in place because this same list instance is given to the adapter.
        pages.clear()
        pages.addAll(allItems)
    }

    private fun applyUnreadCounts(ume: UnreadMessageEntity) {
        // Counts go to fixed positions in the filtered pages list. Type 1 needs at least 2 items
        // and type 2 at least 5. Hiding an earlier item shifts which entry gets which count.
        when (gridType) {
            1 -> {
                pages[0].messageCount = ume.eventcount
                pages[1].messageCount = ume.taxcount
            }
            2 -> {
                pages[0].messageCount = ume.qualityCount
                pages[1].messageCount = ume.normsCount
                pages[3].messageCount = ume.projectCount
                pages[4].messageCount = ume.verifyCount
            }
        }
        adapter!!.notifyDataSetChanged()
    }


    override fun onItemClick(item: Any, position: Int) {
        val model = pages[position]
        // Dispatch matches the resource title strings exactly. An unmatched title shows the
        // developing toast.
        when (model.title) {
            "大数据" -> BaseWebActivity.startWithUrl(activity!!, app.network.client.BackendSetting.url("http://www.portal.example//Android/security/1.0.0/index.html"))
            "安全处罚" -> {
                RewardPunishActivity.start(activity)
            }
            "技术标准" -> {
                SkillListActivity.start(context)
            }
            "知识平台" -> {
                FileShareActivity.start(activity!!)
            }
            "扫二维码" -> {
                ScanQRCodeActivity.startScan(activity)
            }
            "安全统计" -> {
                StatisticsActivity.start(activity, 1)
            }
            "安全督导" -> {
                SafeSupervisionActivity.start(activity)
            }
            "新安全督导" -> {
                SafeCheckListFragment.start(activity!!)
            }
            "质量验收" -> {
                QualityCheckListActivity.start(context)
            }
            "质量控制" -> {
                QualityHomeFragment.start(activity)
            }
            "质量督导" -> {
                SafeSupervisionActivity.startWithType(context, 1)
            }
            "质量统计" -> {
                StatisticsActivity.start(activity, 3)
            }
            "样板工程" -> {
                SampleProjectListActivity.start(context)
            }
            "测试H5交互" -> {
                val url = app.network.client.BackendSetting.url("http://www.portal.example//Android/") + "2.6.7".replace("-testServer",
                    "",
                    false) + """}/index.htm"""
                BaseWebActivity.startWithUrl(activity!!, url)
            }
            "公文流转" -> {
                EndorseListActivity.start(activity)
            }
            "物资管理" -> {
                showToast(R.string.developing)
            }
            else -> showToast(getString(R.string.developing))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }


    override fun setupAdapter() {
        loadHomeItems()
        adapter = MultiTypeAdapter(pages)
        adapter!!.register(HomePageAdapter::class.java)
        recyclerView?.adapter = adapter
        adapter!!.setOnItemClickListener(this)
        // Unread counts are fetched as soon as the grid is shown.
        onRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh() {
        addDispose(ApiClient.create(UserService::class.java)
            .getUnfinishedMsgCount(UserSession.getLoginUserId(), UserSession.getLoginUserCompany())
            .map(ResultUnwrapFunction<UnreadMessageEntity>())
            .compose(RxSchedulers.ioMain())
            .subscribe({
                // The spinner is stopped on both success and failure.
                refreshView!!.refreshComplete()
                applyUnreadCounts(it)
            }, {
                it.printStackTrace()
                refreshView!!.refreshComplete()
            }))
    }

    override fun onRefreshComplete() {
        refreshView?.isRefreshing = false
    }

    override fun bindViews() {
        // Grid type 1 and grid type 2 have fixed titles. Any other value shows the statistics
        // title.
        val title = when (gridType) {
            1 -> "安全流程"
            2 -> "质量流程"
            else -> "统计图表"
        }
        setTitle(title)
        refreshView = findViewById(R.id.list) as SwipeRefreshRecyclerView?
        recyclerView = refreshView?.recyclerView

        recyclerView?.layoutManager = GridLayoutManager(appContext, 3)

        refreshView?.setOnRefreshListener(this)
    }
}
