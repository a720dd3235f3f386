/*
 * An activity lets the user pick organisation units from the offline DBFlow table and hands back
 * the chosen set through the event bus. On start it looks for a sync record for the chosen
 * company, may load cached offline data first, and then shows a root list fragment holding the
 * single unit given by the caller. Tapping a row flips its check flag, and the fragment calls back
 * into the activity, which keeps selectedOrgs as the selection shared by every list level.
 * Drilling into a unit pushes a new fragment listing that unit's children, and each fragment
 * rebuilds its row checks from selectedOrgs. Submitting posts a SelectionEvent carrying the
 * selection and the caller's result code, then finishes.
 */
package com.elnetra.work.ui.select.unit

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.salmontech.elnetra.R
import com.elnetra.work.app.DraftCache
import com.elnetra.work.db.OfflineOrgListTable
import com.elnetra.work.db.OfflineOrgListTable_Table
import com.elnetra.work.db.OfflineUnitUpdateTimeTable
import com.elnetra.work.db.OfflineUnitUpdateTimeTable_Table
import com.elnetra.work.db.OfflineUserTable
import com.elnetra.work.ui.base.BaseActivity
import com.elnetra.work.ui.base.BaseFragment
import com.elnetra.work.ui.select.loadCachedOfflineData
import com.elnetra.work.ui.select.loadOfflineData
import com.elnetra.work.util.UiHelper
import com.elnetra.work.util.parse.BindKey

import common.frame.core.FragmentHelper
import app.core.adapter.BaseViewHolder
import app.core.adapter.MultiTypeAdapter
import app.core.adapter.OnItemClickListener
import app.core.adapter.SimpleItemDelegate
import app.event.OfflineOrgEvent
import app.event.SelectedListEvent
import app.event.SelectionEvent

import com.raizlabs.android.dbflow.sql.language.SQLite

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.select_project_list_activity.*
import kotlinx.android.synthetic.main.select_project_list_fragment.*

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

class SelectProjectActivity : BaseActivity() {
    // 选择结果回调码
    @BindKey("RESULT_CODE")
    private var resultCode: Int = 0

    /**
     * The fragment whose rows get re-checked after a removal or a back press; initFragment and
     * pushUnitFragment assign it.
     */
    private lateinit var currentFragment: SelectProjectListFragment

    /**
     * fragmentStack lists every list fragment shown, in order, and stackIndex points at the
     * visible one. For example, after two drill-downs the stack holds 3 fragments and stackIndex
     * is 2.
     */
    private var stackIndex = 0
    private val fragmentStack = mutableListOf<BaseFragment>()
    /**
     * Unit ids the caller has already selected; they are read only once, in initFragment, to seed
     * selectedOrgs.
     */
    @BindKey("SELECT_LIST")
    private var selectList: java.util.ArrayList<String> = java.util.ArrayList()
    // 选中的单位列表
    private var selectedOrgs = ArrayList<OfflineOrgListTable>()

    companion object {
        /**
         * 选择单位
         * @param unitId 固定的单位id
         * @param companyList 已选中的单位列表
         * @param requestCode fragment 或是 activity回调码
         */
        fun start(context: Context, unitId: String, companyList: java.util.ArrayList<String>, requestCode: Int) {
            // The activity is started without a result request, so RESULT_CODE is only echoed back
            // inside the SelectionEvent posted on submit.
            context.startActivity(
                Intent(context, SelectProjectActivity::class.java)
                    .putExtra("SELECT_LIST", companyList)
                    .putExtra("SELECT_UNIT", unitId)
                    .putExtra("RESULT_CODE", requestCode))
        }

        // Copies any List into a java.util.ArrayList so the overload above can put it into the
        // Intent.
        fun start(context: Context, unitId: String, companyList: List<String>, requestCode: Int) =
            start(context, unitId, java.util.ArrayList(companyList), requestCode)
    }

    private fun loadUnitData() {
        // The sync key is the chosen company id followed by "system_org". For example, company
        // "42" gives "42system_org".
        val cacheId = DraftCache.instance.choiceCompanyId + "system_org"
        val updateTable = SQLite.select().from(OfflineUnitUpdateTimeTable::class.java)
                .where(OfflineUnitUpdateTimeTable_Table.cacheId.eq(cacheId))
                .querySingle()
        // With no sync record, the fragment is built only after the cached load ends, on success
        // or error alike, so the list appears either way. With a record, the list is shown at once
        // and fresh data loads in the background.
        if (updateTable == null) {
            addDispose(loadCachedOfflineData(this@SelectProjectActivity)
                    .subscribe(Consumer { initFragment() },
                            Consumer {
                                initFragment()
                            }))
        } else {
            initFragment()
            // 已有更新记录，先初始化再重新加载数据
            addDispose(loadOfflineData(this@SelectProjectActivity)
                    .subscribe(::onUnitListLoaded, ::onUnitErrorConsumer))
        }
    }

    /**
     * Seeds the selection with the table rows whose ids are in selectList, so ids missing from the
     * table drop out. The root fragment gets IS_FIRST plus all intent extras, including
     * SELECT_UNIT. It is not added to the back stack, so a back press at the root closes the
     * activity.
     */
    private fun initFragment() {
        // 单位数据从选中的单位列表里来
        selectedOrgs = SQLite.select().from(OfflineOrgListTable::class.java)
                .where(OfflineOrgListTable_Table.id.`in`(selectList))
                .queryList() as ArrayList<OfflineOrgListTable>
        val frag = FragmentHelper.from(this).apply {
            setFragment(SelectProjectListFragment::class.java)
            putBoolean("IS_FIRST", true)
            putExtras(intent.extras)
            replace()
        }.commit(R.id.fragment_content)
        currentFragment = frag as SelectProjectListFragment
        fragmentStack.add(frag)
        updateSelectedCount()
    }

    /**
     * super pops the fragment back stack, where only pushed child fragments live, and
     * fragmentStack is trimmed to match. Index 0, the root, is never removed. The now visible
     * fragment then re-reads selectedOrgs, because toggles made on the child screen changed it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (stackIndex > 0) {
            fragmentStack.removeAt(stackIndex)
            stackIndex--
        }
        // 刷新fragment的选择状态
        try {
            currentFragment = fragmentStack[stackIndex] as SelectProjectListFragment
            currentFragment.updateCheckStates()
        } catch (e: Exception) {
        }
    }

    override fun getLayoutViewId() = R.layout.select_project_list_activity

    override fun initData() {
        val previewList = arrayListOf<OfflineUserTable>()
        tvSelectUserCount.setOnClickListener {
            // The event is posted as sticky so the preview screen can still receive it after it
            // registers. It carries an empty user list and the current units.
            SelectedListEvent(arrayListOf(), selectedOrgs).postSticky()
            SelectUserPreviewFragment.start(this@SelectProjectActivity, previewList)
        }
    }

    override fun initView() {
        loadUnitData()
        tvSelectUserSubmit.setOnClickListener {
            val users = arrayListOf<OfflineUserTable>()
            // Posts the literal 1, an empty user list, the selected units and the caller's code,
            // then closes this screen.
            SelectionEvent(1, users, selectedOrgs, resultCode).post()
            finish()
        }
    }

    private fun onUnitListLoaded(orgs: List<String>) {
        // 单位结构加载完成
    }

    /**
     * Removes a unit delivered by the event bus, matching by id because the delivered object may
     * be a different instance from the one in the list. It then refreshes the visible checks and
     * the count.
     */
    @Subscribe
    fun removeOrgEvent(event: OfflineOrgListTable) {
        selectedOrgs.firstOrNull { it.id == event.id }?.let { selectedOrgs.remove(it) }
        currentFragment.updateCheckStates()
        updateSelectedCount()
    }

    private fun onUnitErrorConsumer(it: Throwable) {
    }

    private fun updateSelectedCount() {
        // For example, 3 selected units show "已选择:3个单位".
        tvSelectUserCount.text = "已选择:${selectedOrgs.size}个单位"
    }

    // 根据单位的选择状态更新已选列表
    private fun toggleSelection(selectUnit: OfflineOrgListTable) {
        // Matching is by id because list rows are reloaded from the database as new objects. A
        // checked row that is absent gets added, and an unchecked row that is present gets
        // removed. Any other combination changes nothing, so the same id is never added twice.
        val remove = selectedOrgs.firstOrNull { it.id == selectUnit.id }
        if (remove != null) {
            // 已经选中了
            if (!selectUnit.isCheck) {
                // 未选择状态，将之前的去掉
                selectedOrgs.remove(remove)
            }
        } else {
            if (selectUnit.isCheck) {
                // 已选择，加入数据
                selectedOrgs.add(selectUnit)
            }
        }
        updateSelectedCount()
    }


    /**
     * One level of the unit tree. The root level (IS_FIRST) shows only the unit SELECT_UNIT
     * itself, while deeper levels show that unit's children.
     */
    class SelectProjectListFragment : BaseFragment() {
        @BindKey("SELECT_UNIT")
        private var selectUnit: String? = null
        @BindKey("IS_FIRST")
        private var isFirst: Boolean = false
        /**
         * Set in onAttach only when the host is a SelectProjectActivity; lateinit throws if a
         * click or updateCheckStates reaches it before then.
         */
        lateinit var act: SelectProjectActivity
        private var currentOrg: OfflineOrgListTable? = null // 当前关联的单位信息

        private fun onSelectionChanged() {
        }

        fun getOrgList(): MutableList<OfflineOrgListTable> = orgList

        fun getAdapter(): MultiTypeAdapter = adapter

        fun isFirst(): Boolean = isFirst

        /**
         * The adapter is built on this same list instance, so loadSqlList replaces its contents
         * instead of reassigning it.
         */
        private var orgList: MutableList<OfflineOrgListTable> = mutableListOf()
        private var adapter = MultiTypeAdapter(orgList)
        /**
         * Parent of every load coroutine. As a SupervisorJob, one failing child does not cancel
         * the others.
         */
        private val loadJob = SupervisorJob()

        override fun getLayoutId(): Int = R.layout.select_project_list_fragment

        override fun initView() {
            adapter.addDelegate(ProjectListAdapter(this))
            rlPreviewUserList.setAdapter(adapter)
            rlPreviewUserList.setEmptyView(R.layout.placeholder_empty_view)

            adapter.setOnItemClickListener(object : OnItemClickListener<OfflineOrgListTable> {
                override fun onItemClick(t: OfflineOrgListTable, position: Int) {
                    // 点击切换选择状态
                    t.isCheck = !t.isCheck
                    getAdapter().notifyItemChanged(position)
                    onSelectionChanged()
                    val hostActivity = act
                    hostActivity.toggleSelection(t)
                }
            })
            loadProjectList()
        }

        override fun initData() {
        }

        private fun loadProjectList() {
            // The sync-record lookup runs on IO, and the Rx subscription happens on Main. That
            // coroutine is a child of the same scope, so onDestroyView cancels it too.
            CoroutineScope(loadJob).launch(Dispatchers.IO) {
                val cacheId = DraftCache.instance.choiceCompanyId + "system_org"
                val updateTable = SQLite.select()
                        .from(OfflineUnitUpdateTimeTable::class.java)
                        .where(OfflineUnitUpdateTimeTable_Table.cacheId.eq(cacheId))
                        .querySingle()
                launch(Dispatchers.Main) {
                    if (updateTable == null) {
                        // 加载缓存
                        addDispose(loadCachedOfflineData(this@SelectProjectListFragment)
                                .subscribe(Consumer { loadSqlList() },
                                        Consumer { loadSqlList() }))
                    } else {
                        loadSqlList()
                        // 已有更新记录，先加载列表再重新加载数据
                        addDispose(loadOfflineData(this@SelectProjectListFragment)
                                .subscribe(Consumer {
                                }, Consumer {

                                }))
                    }
                }
            }
        }

        private fun loadSqlList() {
            CoroutineScope(loadJob).launch(Dispatchers.IO) {
                // The company chosen in DraftCache; the adapter lets this unit expand even when
                // its grade is 4.
                currentOrg = SQLite.select().from(OfflineOrgListTable::class.java)
                        .where(OfflineOrgListTable_Table.id.eq(DraftCache.getChoiceCompany()))
                        .querySingle()
                val newList = if (isFirst()) {
                    // 第一次只显示父级单位
                    SQLite.select().from(OfflineOrgListTable::class.java)
                            .where(OfflineOrgListTable_Table.id.eq(selectUnit))
                } else {
                    // false sorts by grade in descending order.
                    SQLite.select().from(OfflineOrgListTable::class.java)
                            .where(OfflineOrgListTable_Table.pId.eq(selectUnit))
                            .orderBy(OfflineOrgListTable_Table.grade, false)
                }.queryList()
                // The list is changed on the main thread because the adapter reads the same list.
                launch(Dispatchers.Main) {
                    orgList.clear()
                    orgList.addAll(newList)
                    updateCheckStates()
                }
            }
        }

        /**
         * Each row's flag is recomputed from the activity's selection by id, then the whole list
         * is redrawn.
         */
        fun updateCheckStates() {
            orgList.forEach { org ->
                val checked = act.getSelectedOrgs().firstOrNull {
                    it.id == org.id
                } != null
                org.isCheck = checked
            }
            adapter.notifyDataSetChanged()
        }

        fun openChildUnit(id: String) {
            activity?.let {
                if (it is SelectProjectActivity) {
                    it.pushUnitFragment(id)
                }
            }
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)
            if (context is SelectProjectActivity) {
                act = context
            }
        }

        override fun onDestroyView() {
            // Only the children are cancelled, so loadJob stays active and later launches still
            // run if the view is created again.
            loadJob.cancelChildren()
            super.onDestroyView()
        }

        class ProjectListAdapter(val fragment: SelectProjectListFragment) : SimpleItemDelegate<OfflineOrgListTable>() {
            override fun getItemViewType(position: Int): Int = R.layout.select_project_list_item

            /**
             * Runs a child-count query against the table each time a row is bound.
             */
            override fun bindViewHolder(vh: BaseViewHolder, data: OfflineOrgListTable) {
                with(vh.getView()) {
                    val filterUntCheck = findViewById<CheckBox>(R.id.cbUserCheck)
                    filterUntCheck.isChecked = data.isCheck
                    val textView = findViewById<TextView>(R.id.tvName)
                    textView.text = data.name
                    // 判断是否有子节点，如果有显示，才添加点击事件，颜色显示出来。
                    val hasChild = SQLite.selectCountOf()
                            .from(OfflineOrgListTable::class.java)
                            .where(OfflineOrgListTable_Table.pId.eq(data.id))
                            .count()
                    // Expansion is enabled only when the unit has children and either it is
                    // currentOrg or its grade is not 4.
                    if (hasChild != 0L && (fragment.currentOrg?.id == data.id || data.grade != 4)) {

                        findViewById<LinearLayout>(R.id.lyChildren).setOnClickListener {
                            fragment.openChildUnit(data.id)
                        }
                        findViewById<AppCompatImageView>(R.id.ivChildren).setImageResource(R.drawable.ic_expansion_children)
                        findViewById<TextView>(R.id.tvChildren).setTextColor(UiHelper.getColor(R.color.app_color))
                    } else {
                        findViewById<AppCompatImageView>(R.id.ivChildren).setImageResource(R.drawable.ic_expansion_not_children)
                        findViewById<TextView>(R.id.tvChildren).setTextColor(Color.parseColor("#99CCFF"))
                        // A no-op listener replaces any earlier one, so a recycled row never keeps
                        // another unit's expand handler.
                        findViewById<LinearLayout>(R.id.lyChildren).setOnClickListener(NoopClickListener)
                    }
                }
            }

            object NoopClickListener : View.OnClickListener {
                override fun onClick(v: View?) {
                }
            }


        }

        /**
         * Any OfflineOrgEvent closes the host activity.
         */
        @Subscribe
        fun selectUnitEvent(event: OfflineOrgEvent) {
            activity?.finish()
        }
    }

    fun getResultCode(): Int = resultCode
    fun getSelectedOrgs(): ArrayList<OfflineOrgListTable> = selectedOrgs

    /**
     * The new fragment has no IS_FIRST, so it lists the children of selectUnit. It goes on the
     * back stack so a back press pops it, and stackIndex and fragmentStack advance in step with
     * it.
     */
    fun pushUnitFragment(selectUnit: String) {
        currentFragment = FragmentHelper.from(this).apply {
            setFragment(SelectProjectListFragment::class.java)
            putString("SELECT_UNIT", selectUnit)
            replace()
            addToBackStack()
        }.commit(R.id.fragment_content) as SelectProjectListFragment
        stackIndex++
        fragmentStack.add(currentFragment)
    }
}
