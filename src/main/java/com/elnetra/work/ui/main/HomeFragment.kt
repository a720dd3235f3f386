/*
 * Builds the home screen's grid of feature tiles and sends each tap to the matching screen. Titles
 * and icons come from two parallel resource arrays. HomeItemMapper turns them into HomePageData,
 * which are then filtered against the logged-in user's modules and selected unit and placed in
 * homeItems, the list the MultiTypeAdapter renders. initViews must set up the RecyclerView before
 * initData attaches the adapter and loads the items. Unread counts later patch fixed positions in
 * homeItems, and an ExitEvent reloads the whole list.
 */
package com.elnetra.work.ui.main

import android.content.res.TypedArray

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.collection.ArrayMap

import com.salmontech.elnetra.R
import com.elnetra.work.app.App
import com.elnetra.work.app.UserSession
import com.elnetra.work.data.HomePageData
import com.elnetra.work.data.UnreadMessageEntity
import com.elnetra.work.ui.base.BaseFragment
import com.elnetra.work.ui.endorse.EndorseListActivity
import com.elnetra.work.ui.exhibition.ExhibitionActivity
import com.elnetra.work.ui.feedback.FeedbackListActivity
import com.elnetra.work.ui.file.FileShareActivity
import com.elnetra.work.ui.grid.CommonGridActivity
import com.elnetra.work.ui.main.home.HomePageAdapter
import com.elnetra.work.ui.refund.RefundListFragment
import com.elnetra.work.ui.scan.ScanQRCodeActivity
import com.elnetra.work.ui.select.unit.SelectCompanyActivity
import com.elnetra.work.widget.SwipeRefreshRecyclerView

import app.event.ExitEvent
import app.ui.timepicker.WageFragment
import app.core.adapter.MultiTypeAdapter
import app.core.adapter.OnItemClickListener

import app.core.common.refresh.OnRefreshListener

import io.reactivex.Observable
import io.reactivex.functions.Function

import org.greenrobot.eventbus.Subscribe

class HomeFragment : BaseFragment(), OnItemClickListener<Any> {
    
    private var refreshLayout: SwipeRefreshRecyclerView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: MultiTypeAdapter? = null
    /**
     * Module keys granted to the logged-in user; reassigned on every load and read with !! during
     * filtering.
     */
    private var modules: List<String>? = null
    private val homeItems = ArrayList<HomePageData>()
    /**
     * Maps a tile title to the module key that gates it; titles absent here are never filtered
     * out. Each reload puts the same three keys again, which only overwrites them.
     */
    private val titleToModuleKey = ArrayMap<String, String>()
    
    /**
     * Rebuilds homeItems from resources; the adapter must already exist, since this ends with
     * adapter!!.notifyDataSetChanged().
     */
    private fun loadHomeItems() {
        val loginEntity = App.getInstance().loginEntity
        modules = loginEntity.modules

        titleToModuleKey["我的工资"] = "MySalary"
        titleToModuleKey["我的报销"] = "MyReport"
        titleToModuleKey["工程进度"] = "Engineering"

        val icons = resources.obtainTypedArray(R.array.home_items_icon)
        val titles = resources.getStringArray(R.array.home_item_name)
        // range emits 0 until titles.size, one HomePageData per title; blockingGet runs the
        // mapping synchronously, so icons is still open while it is read.
        val items = Observable.range(0, titles.size)
            .map(HomeItemMapper(titles, icons))
            .toList()
            .blockingGet() as MutableList<HomePageData>

        // Items bound to a module are shown only if the user has that module;
        // the reimbursement item additionally only for the user's own unit.
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val moduleKey = titleToModuleKey[item.title]
            if (moduleKey != null) {
                val selectedUnitId = UserSession.getChoiceCompanyUnitId()
                // True when the user holds the tile's module; a gated tile is removed when this is
                // false.
                val skip = modules!!.contains(moduleKey)
                // Example: a user holding MyReport whose userUnitId differs from the chosen
                // company unit still loses the 我的报销 tile.
                val removeForeignReport = moduleKey == "MyReport" && loginEntity.userUnitId != selectedUnitId
                if (!skip || removeForeignReport) {
                    iterator.remove()
                }
            }
        }

        // Recycled only after blockingGet has finished reading every resource id.
        icons.recycle()
        // Cleared and refilled in place because the adapter was built around this same list
        // instance.
        homeItems.clear()
        homeItems.addAll(items)
        adapter!!.notifyDataSetChanged()
    }
    
    override fun getLayoutId(): Int = R.layout.fragment_main
    
    /**
     * The adapter is created before loadHomeItems because loading notifies it; recyclerView must
     * already be set by initViews or the !! throws.
     */
    override fun initData() {
        adapter = MultiTypeAdapter(homeItems)
        adapter!!.register(HomePageAdapter::class.java)
        recyclerView!!.adapter = adapter
        loadHomeItems()
        adapter!!.setOnItemClickListener(this)
    }
    
    fun onRefreshComplete() {
        refreshLayout?.setRefreshing(false)
    }
    
    override fun onItemClick(data: Any, position: Int) {
        // Dispatch goes by the title at the tapped position, so a title changed in resources but
        // not here falls through to the developing toast.
        when (homeItems[position].title) {
            "花名册" -> SelectCompanyActivity.startLookUser(this, type = 0)
            "安全流程" -> CommonGridActivity.launch(activity, 1, R.array.safe_list, R.array.safe_icon_list)
            "质量流程" -> CommonGridActivity.launch(activity, 2, R.array.quality_list, R.array.quality_icon_list)
            "统计图表" -> CommonGridActivity.launch(activity, 3, R.array.statistics_list, R.array.statistics_icon_list)
            "知识平台" -> FileShareActivity.start(activity!!)
            "亮点展示" -> ExhibitionActivity.start(activity!!)
            "我的报销" -> RefundListFragment.start(activity!!)
            "扫二维码" -> ScanQRCodeActivity.startScan(activity!!)
            "工程进度" -> BaseWebActivity.startWithUrl(
                activity!!,
                app.network.client.BackendSetting.url("http://www.project-portal.example/Android/") + "2.6.7".replace("-testServer", "") + "/index.html"
            )
            "问题反馈" -> FeedbackListActivity.start(activity!!)
            "我的工资" -> WageFragment.start(activity)
            "公文流转" -> EndorseListActivity.start(activity!!)
            else -> showToast(getString(R.string.developing))
        }
    }
    
    override fun initViews() {
        refreshLayout = findViewById(R.id.list) as SwipeRefreshRecyclerView?
        recyclerView = refreshLayout!!.getRecyclerView()
        // Three tiles per row.
        recyclerView!!.setLayoutManager(GridLayoutManager(appContext, 3))
        // The host activity must implement OnRefreshListener to receive pull-to-refresh;
        // onRefreshComplete hides the spinner afterwards.
        refreshLayout!!.setOnRefreshListener(activity as OnRefreshListener?)
    }
    
    /**
     * Writes badge totals by fixed position: positions 0, 1 and 4 of the filtered list, whatever
     * tiles sit there. A list shorter than five items throws IndexOutOfBoundsException.
     */
    fun updateMessageCounts(data: UnreadMessageEntity) {
        val eventTotal = data.eventcount + data.taxcount + data.filecount
        val qualityTotal = data.qualityCount + data.normsCount + data.projectCount + data.verifyCount
        homeItems[0].messageCount = eventTotal
        homeItems[1].messageCount = qualityTotal
        homeItems[4].messageCount = data.filecount
        adapter!!.notifyDataSetChanged()
    }
    
    @Subscribe
    fun updateEvent(event: ExitEvent) {
        loadHomeItems()
    }

    private class HomeItemMapper(
        private val titles: Array<String>,
        private val icons: TypedArray
    ) : Function<Int, HomePageData> {
        /**
         * Pairs a title with the icon at the same index; getResourceId falls back to 0 when that
         * entry holds no resource, and every badge count starts at 0.
         */
        override fun apply(index: Int): HomePageData {
            return HomePageData(titles[index], icons.getResourceId(index, 0), 0)
        }
    }
}
