/*
 * Shows a pickable list of organizations and on-job users read from local DBFlow tables, and keeps
 * their check marks in step with the host SelectCompanyActivity. loadData runs the queries on the
 * IO dispatcher and builds one mixed list: organizations first, then a gray divider if both kinds
 * are present, then users. It then switches to the main thread to bind that list and handle
 * clicks. With a null keyword it browses the children of orgId, and otherwise it searches by name
 * within the chosen company's descendant organizations. The act field must be set by onAttach
 * before initViews or loadData run.
 */
package com.elnetra.work.ui.select.unit

import android.content.Context

import app.core.adapter.MultiTypeAdapter
import app.core.adapter.OnItemClickListener
import app.core.review.LineItemAdapter
import app.core.widget.commonAdapter

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.salmontech.elnetra.R
import com.elnetra.work.app.DraftCache
import com.elnetra.work.data.LineBean
import com.elnetra.work.db.OfflineOrgListTable
import com.elnetra.work.db.OfflineOrgListTable_Table
import com.elnetra.work.db.OfflineUserTable
import com.elnetra.work.db.OfflineUserTable_Table
import com.elnetra.work.ui.base.BaseFragment
import com.elnetra.work.ui.user.UserDetailActivity
import com.elnetra.work.util.dpToPxInt
import com.elnetra.work.util.getColor
import com.elnetra.work.util.gone
import com.elnetra.work.util.logMessage
import com.elnetra.work.util.parse.BindKey

import kotlinx.android.synthetic.main.select_user_v2_fragment.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *
 * 选择单位 管理部门 单位 成员
 */
class SelectUserFragment : BaseFragment() {

    /**
     * Rebuilt on the main thread at the end of every loadData and null before the first load
     * completes, which is why every use goes through a safe call.
     */
    private var adapter: MultiTypeAdapter? = null

    /**
     * Replaced with a new list at the start of each loadData, so a reload never appends to the
     * previous result.
     */
    private var allItems: MutableList<Any> = ArrayList()

    /** 组织列表 */
    private var orgList: MutableList<OfflineOrgListTable> = ArrayList()

    /** 用户列表 */
    private var userList: MutableList<OfflineUserTable> = ArrayList()

    /**
     * Chosen company id plus the descendants found by collectDescendantIds; it is filled only
     * while empty, so later searches reuse it.
     */
    private var choiceOrgIds: MutableList<String> = ArrayList()

    /**
     * Descendant ids from collectChildOrgIds, without the company id itself; like choiceOrgIds it
     * is filled only while empty.
     */
    private var orgIds: MutableList<String> = ArrayList()

    /**
     * Assigned in onAttach only when the context is a SelectCompanyActivity; any other host leaves
     * it uninitialized and the first access throws.
     */
    lateinit var act: SelectCompanyActivity


    /**
     * A null value selects browse mode in loadData, and any non-null value, including an empty
     * one, selects search mode.
     */
    @BindKey("KEYWORD")
    var keyword: String? = null

    /**
     * When true, browse mode lists only the chosen company row instead of the children of orgId.
     */
    @BindKey("FIRST")
    private var first = false

    /**
     * Parent whose direct child organizations are listed; users match when their unitId contains
     * this value as a substring.
     */
    @BindKey("ORG_ID")
    lateinit var orgId: String


    /**
     * The select-all row flips its checkbox, writes the new state into every loaded org and user,
     * and reports each one to act.onSelectionChanged before one full refresh.
     */
    override fun initViews() {
        //设置全选
        if (act.isLookUser)//查看成员模式不需要组织全选button
            lySelectAll.gone()
        lySelectAll.setOnClickListener {
            cbSelectAll.isChecked =
                !cbSelectAll.isChecked
            orgList.forEach {
                it.isCheck = cbSelectAll.isChecked
                act.onSelectionChanged(it)
            }
            userList.forEach {
                it.isCheck = cbSelectAll.isChecked
                act.onSelectionChanged(it)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Checks the box only when no org or user is unchecked, so two empty lists also leave it
     * checked; exceptions from missing views are swallowed.
     */
    private fun syncSelectAllCheckBox() {
        try {
            //同步全选框
            val orgItem = orgList.firstOrNull {
                it.isCheck == false
            }
            val userItem = userList.firstOrNull {
                it.isCheck == false
            }
            cbSelectAll?.isChecked =
                userItem == null && orgItem == null
        } catch (e: Exception) {
        }
    }

    /**
     * Greys the label with text_color3 so the disabled state is visible.
     */
    private fun disableSelectAll() {
        try {
            lySelectAll.isEnabled = false
            cbSelectAll.isEnabled = false
            cbSelectAll?.setTextColor(
                getColor(
                    R.color.text_color3
                )
            )
        } catch (e: Exception) {
        }
    }

    private fun enableSelectAll() {
        lySelectAll?.isEnabled = true
        cbSelectAll?.isEnabled = true
        cbSelectAll?.setTextColor(getColor(R.color.black))
    }

    /**
     * company!! throws if the chosen company has no row, while curOrg!! is evaluated only when
     * company.level is below 4.
     */
    override fun loadData() {
        GlobalScope.launch(Dispatchers.IO) {
            allItems = ArrayList()

            // 当前选择的单位
            val company = SQLite.select()
                .from(OfflineOrgListTable::class.java)
                .where(
                    OfflineOrgListTable_Table.id.eq(
                        DraftCache.getChoiceCompany()
                    )
                )
                .querySingle()

            // 当前选择的组织
            val curOrg = SQLite.select()
                .from(OfflineOrgListTable::class.java)
                .where(
                    OfflineOrgListTable_Table.id.eq(orgId)
                )
                .querySingle()

            // Example: company level 3 with curOrg level 4 gives false, so browse mode shows no
            // child orgs; a company level of 4 or more gives true whatever curOrg is.
            val showChild = company!!.level >= 4 || curOrg!!.level != 4

            if (keyword == null) {
                launch(Dispatchers.Main) {
                    enableSelectAll()
                }
                // All organizations are loaded once so that the parent filter and the children
                // lookup below share one in-memory list.
                if (!first) {
                    val all = SQLite.select()
                        .from(OfflineOrgListTable::class.java)
                        .queryList()

                    orgList = if (act.selectType != 2) {
                        all.filter {
                            it.pId == orgId && showChild
                        }.toMutableList()
                    } else {
                        all.filter {
                            it.pId == orgId && it.grade > 4 && showChild
                        }.toMutableList()
                    }

                    // Fills exactly one level of children for each listed org from the same list.
                    for (org in orgList) {
                        org.children = all.filter {
                            it.pId == org.id
                        }.toMutableList()
                    }

                    // When selectType is 2 this branch is skipped and userList keeps whatever it
                    // already held.
                    if (act.selectType != 2) {
                        val where2 = SQLite.select()
                            .from(OfflineUserTable::class.java)
                            .where(OfflineUserTable_Table.unitId.like("%$orgId%"))
                        where2.and(OfflineUserTable_Table.onJob.eq(1))

                        userList = where2.queryList()
                    }
                } else {
                    orgList = SQLite.select()
                        .from(OfflineOrgListTable::class.java)
                        .where(
                            OfflineOrgListTable_Table.id.eq(
                                DraftCache.getChoiceCompany()
                            )
                        )
                        .queryList()
                }

                // GradeComparator puts higher grades first, for example grades 3, 6, 5 become 6,
                // 5, 3.
                if (orgList.size > 1) {
                    orgList.sortWith(GradeComparator())
                }

                // A maxSize other than -1 disables select-all, even after the earlier enable.
                launch(Dispatchers.Main) {
                    if (act.maxSize != -1) {
                        disableSelectAll()
                    } else {
                        enableSelectAll()
                    }
                }
            } else {
                // Search mode gathers descendant ids first, so the name queries below can be
                // limited to the chosen company's tree.
                if (choiceOrgIds.isEmpty()) { // 查询单位下的所有子节点ID

                    val list = SQLite.select()
                        .from(OfflineOrgListTable::class.java)
                        .queryList()

                    choiceOrgIds = ArrayList()
                    choiceOrgIds.add(DraftCache.choiceCompanyId)
                    collectDescendantIds(company, company, list, choiceOrgIds)
                }

                if (orgIds.isEmpty()) { // 查询部门的所有子节点ID
                    orgIds = ArrayList()
                    collectChildOrgIds(company, mutableListOf(DraftCache.choiceCompanyId), orgIds)
                }

                launch(Dispatchers.Main) {
                    disableSelectAll()
                    lySelectAll?.gone()
                }

                // When selectType is 1 the org search is skipped and orgList keeps its earlier
                // contents.
                if (act.selectType != 1) {
                    var where = SQLite.select()
                            .from(OfflineOrgListTable::class.java)
                            .where(OfflineOrgListTable_Table.name.like("%$keyword%"))
                    where.and(OfflineOrgListTable_Table.id.`in`(orgIds))

                    orgList = where.queryList()
                }

                logMessage(Thread.currentThread().toString())

                // Each id in choiceOrgIds appends another OR-joined name match that is limited to
                // on-job users whose unitId contains that id.
                if (act.selectType != 2) {

                    var where = SQLite.select()
                        .from(OfflineUserTable::class.java)
                        .where(OfflineUserTable_Table.name.like("%$keyword%"))

                    where.and(OfflineUserTable_Table.unitId.like("%${orgId}%"))
                    where.and(OfflineUserTable_Table.onJob.eq(1))

                    choiceOrgIds.forEach {
                        where.or(OfflineUserTable_Table.name.like("%$keyword%"))
                        where.and(OfflineUserTable_Table.onJob.eq(1))
                        where.and(OfflineUserTable_Table.unitId.like("%${it}%"))

                    }

                    userList = where.queryList()
                }
            }

            allItems.addAll(orgList)
            // The 10dp gray LineBean separates the two groups only when both are non-empty.
            if (orgList.isNotEmpty() && userList.isNotEmpty()) {
                allItems.add(LineBean(dpToPxInt(10), R.color.gray_background))
            }
            allItems.addAll(userList)

            launch(Dispatchers.Main) {
                // Copies the act's selections into the new items before the adapter is built, so
                // the first bind already shows the right marks.
                syncCheckedState()

                adapter = rvList?.commonAdapter(
                    allItems,
                    itemViews = arrayOf(
                        GroupItemDelegate(act, keyword != null),
                        UserItemDelegate(act),
                        LineItemAdapter()
                    )
                )

                adapter?.setOnItemClickListener(object : OnItemClickListener<Any> {
                    override fun onItemClick(t: Any, position: Int) {

                        // Look mode only opens user details and ignores org clicks; other modes
                        // toggle the item, except orgs when selectType is 1, and still report it
                        // to act.
                        if (act.isLookUser) {
                            if (t is OfflineUserTable) {
                                UserDetailActivity.launch(requireActivity(), t.guid)
                            }
                        } else {
                            // 点击组织
                            if (t is OfflineOrgListTable
                                && act.selectType != 1) {
                                t.isCheck = !t.isCheck

                                adapter?.notifyItemChanged(position)
                            } else if (t is OfflineUserTable) { // 点击成员
                                t.isCheck = !t.isCheck

                                adapter?.notifyItemChanged(position)
                            }
                            syncSelectAllCheckBox()

                            act.onSelectionChanged(t)
                        }

                    }
                })
            }
        }
    }

    /**
     * Appends the ids of org's direct children, then recurses into them unless choiceOrg.level is
     * below 4 and org.level is 4. For example, with a level-3 company, a level-4 org's children
     * are added but their own children are not.
     */
    fun collectDescendantIds(
        choiceOrg: OfflineOrgListTable,
        org: OfflineOrgListTable,
        allOrgList: List<OfflineOrgListTable>,
        baseList: MutableList<String>) {
        // 父ID为当前组织的子组织

        val iterator = allOrgList.filter {
            it.pId == org.id
        }

        baseList.addAll(iterator.map {
            it.id
        }.toMutableList())

        iterator.forEach {
            if ((choiceOrg.level < 4 && org.level != 4) || choiceOrg.level >= 4) {
                collectDescendantIds(choiceOrg, it, allOrgList, baseList)
            }
        }
    }

    /**
     * Walks the tree one level per query, using each level's ids as the next parent set, and stops
     * once a level yields none. With level 4 or less only orgs of grade above 4 are kept; level 4
     * or more keeps every org, and a null company counts as 5.
     */
    fun collectChildOrgIds(
        company: OfflineOrgListTable?,
        idList: List<String>,
        baseList: MutableList<String>): MutableList<String> {
        // 父ID在指定集合中的组织
        val level = company?.level ?: 5
        val iterator = SQLite.select()
            .from(OfflineOrgListTable::class.java)
            .where(OfflineOrgListTable_Table.pId.`in`(idList))
            .queryList().filter {
                // 单位等级小于4时只保留等级大于4的子节点
                ((level <= 4 && it.grade > 4) || level >= 4)
            }
        val list = iterator.map {
            it.id
        }.toMutableList()
        baseList.addAll(list)
        if (list.isNotEmpty()) {
            collectChildOrgIds(company, list, baseList)
        }
        return baseList
    }

    /**
     * Does not clear choiceOrgIds or orgIds, so a reload reuses the earlier descendant ids.
     */
    fun reloadData() {
        loadData()
    }

    private class GradeComparator : Comparator<OfflineOrgListTable> {
        override fun compare(lhs: OfflineOrgListTable, rhs: OfflineOrgListTable): Int {
            // Reversing the operands gives descending grade order.
            return rhs.grade.compareTo(lhs.grade)
        }
    }

    override fun getLayoutId() = R.layout.select_user_v2_fragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SelectCompanyActivity) {
            this.act = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Marks each org or user checked only if an entry with the same id exists in act.selectedOrgs
     * or act.selectedUsers, then refreshes select-all and the whole list.
     */
    fun syncCheckedState() {

        orgList.forEach {org ->
            act.selectedOrgs.firstOrNull {
                it.id == org.id
            }.let {
                org.isCheck = it != null
            }
        }

        userList.forEach {user ->
            act.selectedUsers.firstOrNull {
                it.id == user.id
            }.let {
                user.isCheck = it != null
            }
        }

        syncSelectAllCheckBox()

        adapter?.notifyDataSetChanged()
    }
}
