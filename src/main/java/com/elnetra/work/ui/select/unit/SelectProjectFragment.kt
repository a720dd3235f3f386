/*
 * Lists organization units from a local DBFlow database, lets the user open a unit's child units
 * by launching this fragment again, and posts an OfflineOrgEvent when a row is tapped. initView
 * registers the row delegate and starts loadProjectList. loadProjectList looks up an update-time
 * record for the chosen company, then either waits for cached offline data or shows the local list
 * at once while a refresh runs. loadSqlList queries on an IO coroutine, and then gives the shared
 * items list to the adapter on the main thread. Receiving an OfflineOrgEvent finishes the hosting
 * activity.
 */
package com.elnetra.work.ui.select.unit

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.salmontech.elnetra.R
import com.elnetra.work.app.DraftCache
import com.elnetra.work.db.OfflineOrgListTable
import com.elnetra.work.db.OfflineOrgListTable_Table
import com.elnetra.work.db.OfflineUnitUpdateTimeTable
import com.elnetra.work.db.OfflineUnitUpdateTimeTable_Table
import com.elnetra.work.ui.base.BaseFragment
import com.elnetra.work.ui.common.CommonFragmentActivity
import com.elnetra.work.ui.select.loadCachedOfflineData
import com.elnetra.work.ui.select.loadOfflineData
import com.elnetra.work.util.UiHelper
import com.elnetra.work.util.parse.BindKey
import app.core.adapter.BaseViewHolder
import app.core.adapter.MultiTypeAdapter
import app.core.adapter.OnItemClickListener
import app.core.adapter.SimpleItemDelegate
import app.event.OfflineOrgEvent
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Where
import kotlinx.android.synthetic.main.select_user_preview_fragment.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class SelectProjectFragment : BaseFragment() {

    companion object Launcher {
        /**
         * resultCode defaults to -1, and updateTitle uses that value to pick the title. Child
         * screens are opened with first left false, so they list the units whose pId matches the
         * passed id.
         */
        fun launch(context: Context, selectUnit: String? = null, first: Boolean = false,resultCode:Int=-1) {
            val builder = CommonFragmentActivity.newBuilder(context)
            builder.setFragment(SelectProjectFragment::class.java)
            builder.putString("SELECT_UNIT", selectUnit)
            builder.putBoolean("IS_FIRST", first)
            builder.putInt("RESULT_CODE",resultCode)
            builder.useGrayTheme()
            builder.start()
        }
    }

    @BindKey("SELECT_UNIT")
    private var selectUnit: String? = null

    @BindKey("IS_FIRST")
    var isFirst = false

    @BindKey("RESULT_CODE")
    var resultCode = 0

    private var currentOrg: OfflineOrgListTable? = null
    /**
     * Filled from an IO coroutine in loadSqlList and handed to the adapter only inside the
     * main-thread block that follows.
     */
    val items = mutableListOf<Any>()
    val adapter = MultiTypeAdapter()

    /**
     * Row delegate that also decides, for each bound row, whether its children control is active.
     */
    class ProjectAdapter(val fragment: SelectProjectFragment) :
            SimpleItemDelegate<OfflineOrgListTable>() {

        override fun getItemViewType(viewType: Int): Int {
            return R.layout.select_project_item
        }

        // The child count is queried on the binding thread for every bound row. A row is
        // expandable when it has at least one child and either it is the current company's unit or
        // its grade is not 4. For example, a grade-4 row with 3 children is expandable only when
        // its id equals currentOrg.id.
        override fun bindView(holder: BaseViewHolder, item: OfflineOrgListTable) {
            holder.itemView.apply {
                findViewById<TextView>(R.id.tvName).text = item.name

                // expandable only when the unit has child units
                if (SQLite.selectCountOf()
                                .from(OfflineOrgListTable::class.java)
                                .where(OfflineOrgListTable_Table.pId.eq(item.id))
                                .count() != 0L && (fragment.currentOrg?.id == item.id || item.grade != 4)) {
                    findViewById<LinearLayout>(R.id.lyChildren).setOnClickListener {
                        Launcher.launch(context!!, item.id, resultCode = fragment.resultCode)
                    }
                    findViewById<AppCompatImageView>(R.id.ivChildren).setImageResource(R.drawable.ic_expansion_children)
                    findViewById<TextView>(R.id.tvChildren).setTextColor(UiHelper.getColor(R.color.app_color))
                } else {
                    findViewById<AppCompatImageView>(R.id.ivChildren).setImageResource(R.drawable.ic_expansion_not_children)
                    findViewById<TextView>(R.id.tvChildren).setTextColor(Color.parseColor("#99CCFF"))
                    // Setting an empty listener replaces the listener that a recycled holder may
                    // still carry from an expandable row.
                    findViewById<LinearLayout>(R.id.lyChildren).setOnClickListener {
                    }
                }
            }
        }
    }

    private fun loadProjectList() {
        GlobalScope.launch(Dispatchers.IO) {
            // The lookup key is the chosen company id followed by the "system_org" suffix.
            val key = DraftCache.instance.getChoiceCompanyId() + "system_org"

            val unitUpdate = SQLite.select()
                    .from(OfflineUnitUpdateTimeTable::class.java)
                    .where(OfflineUnitUpdateTimeTable_Table.cacheId.eq(key))
                    .querySingle()
            launch(Dispatchers.Main) {
                // no update record yet: show the local list once loading has finished
                if (unitUpdate == null) {
                    // Both the success and the error callback call loadSqlList, so the screen
                    // shows whatever the database holds even when loading fails.
                    addDispose(loadCachedOfflineData(this@SelectProjectFragment).subscribe({ loadSqlList() }, { loadSqlList() }))
                } else {
                    loadSqlList()
                    // The local list is shown first. The refresh result is ignored, so the rows
                    // are not reloaded when the refresh completes.
                    addDispose(loadOfflineData(this@SelectProjectFragment).subscribe({}, {}))
                }
            }

        }
    }


    private fun loadSqlList() {
        GlobalScope.launch(Dispatchers.IO) {
            // Set before the adapter update is posted, so the delegate's expandable check sees it
            // when rows bind.
            currentOrg =
                SQLite.select()
                    .from(OfflineOrgListTable::class.java)
                    .where(OfflineOrgListTable_Table.id.eq(DraftCache.getChoiceCompany()))
                    .querySingle()
            // On the first screen the query returns only the unit whose id is selectUnit.
            // Otherwise it returns that unit's children, with grade in descending order.
            val query: Where<OfflineOrgListTable> = if (isFirst) {
                SQLite.select()
                    .from(OfflineOrgListTable::class.java)
                    .where(OfflineOrgListTable_Table.id.eq(selectUnit))
            } else {
                SQLite.select()
                    .from(OfflineOrgListTable::class.java)
                    .where(OfflineOrgListTable_Table.pId.eq(selectUnit))
                    .apply { orderBy(OfflineOrgListTable_Table.grade, false) }
            }
            val querys = query.queryList()
            items.clear()
            items.addAll(querys)
            launch(Dispatchers.Main) {
                adapter.setItems(items)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.select_user_preview_fragment
    }

    override fun initView() {
        adapter.register(ProjectAdapter(this))
        rlPreviewUserList.setAdapter(adapter)
        rlPreviewUserList.setEmptyView(R.layout.placeholder_empty_view)
        adapter.setOnItemClickListener(object : OnItemClickListener<OfflineOrgListTable> {
            // The item travels with resultCode, and selectUnitEvent closes the screen once the
            // event is received.
            override fun onItemClick(item: OfflineOrgListTable, position: Int) {
                OfflineOrgEvent(resultCode, item).post()
            }
        })
        loadProjectList()
    }

    override fun updateTitle() {
        // Only the default resultCode of -1 selects the second title.
        setTitle(if (resultCode != -1) "选择单位" else "选择受检施工项目")
    }

    @Subscribe
    fun selectUnitEvent(event: OfflineOrgEvent) {
        // Finishes regardless of the event's resultCode or item.
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
