/*
 * Builds or edits one safety check: a check time, a grid of checker users and a list of entries,
 * all kept in entryList and checkUserList and sent to the presenter as a single SafeCheckRequest.
 * initViews wires the two RecyclerViews and their observers. loadData sets the type label and
 * today's date, offers a saved draft for a new check, and ensures offline org data exists before
 * it resolves the default unit and loads an existing check. Choices made on other screens come
 * back as EventBus events or activity results and are written into the matching entry by its
 * index, followed by an adapter notify. Back navigation saves a draft, discards, or asks before
 * abandoning, depending on whether checkId is set.
 */
package app.core.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.adapter.MultiTypeAdapter
import app.core.widget.KotlinDialogHelper as DialogHelper
import app.observer.AdapterDataObserver2
import app.event.OfflineOrgEvent
import app.event.ProjectTeamEvent
import app.event.RefreshEvent
import app.event.SelectionEvent
import app.safe.plancheck.SafeCheckCreatePresenter
import app.safe.plancheck.SafeCheckCreateView
import app.safe.plancheck.SafeCheckDetailPageView
import app.safecheck.detail.ItemClickListener
import app.safecheck.detail.SafeCheckEntryAdapter
import app.safecheck.detail.SafeCheckReplyUserItem
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.salmontech.elnetra.R
import com.elnetra.work.app.DraftCache
import com.elnetra.work.data.bean.SafeCheckDetailBean
import com.elnetra.work.data.bean.SafeCheckEntryDetailBean
import com.elnetra.work.data.bean.SafeCheckIssueBean
import com.elnetra.work.data.bean.SafeCheckReplyUserBean
import com.elnetra.work.data.bean.SafeCheckReviewGroupBean
import com.elnetra.work.data.bean.SafeCheckReviewUserBean
import com.elnetra.work.data.bean.SafeCreateCacheBean
import com.elnetra.work.db.OfflineIssueTable
import com.elnetra.work.db.OfflineIssueTable_Table
import com.elnetra.work.db.OfflineOrgListTable
import com.elnetra.work.db.OfflineOrgListTable_Table
import com.elnetra.work.db.OfflineUnitUpdateTimeTable
import com.elnetra.work.db.OfflineUnitUpdateTimeTable_Table
import com.elnetra.work.network.request.SafeCheckRequest
import com.elnetra.work.ui.base.PresenterFragment
import com.elnetra.work.ui.common.CommonFragmentActivity
import com.elnetra.work.ui.common.ListDialog
import com.elnetra.work.ui.select.loadCachedOfflineData
import com.elnetra.work.ui.select.unit.SelectCompanyActivity
import com.elnetra.work.util.DateUtils
import com.elnetra.work.util.UiHelper
import com.elnetra.work.util.parse.BindKey
import kotlinx.android.synthetic.main.safe_check_create_fragment.*
import org.greenrobot.eventbus.Subscribe

/**
 * Implements the date callback, the presenter's detail view and the item click listener, so the
 * dialog, presenter and user grid items can call back into this fragment.
 */
class SafeCheckCreateFragment : PresenterFragment<SafeCheckCreateView>(),
    SelectDateTimeDialog.OnDateSelectListener, SafeCheckDetailPageView, ItemClickListener {

    /**
     * Filled from the launch argument of the same key; loadData gives 1 and 2 their own labels and
     * any other value the type-0 label, and its string form is the draft cache key.
     */
    @BindKey("CHECK_TYPE")
    private var checkType = 0

    /**
     * Non-null means an existing check is being edited: it switches back handling to the abandon
     * prompt, skips the draft offer, triggers loadDetail, and is sent as sId, or an empty string
     * when null.
     */
    @BindKey("CHECK_ID")
    private var checkId: String? = null

    @BindKey("CHECK_PLAN_ID")
    private var checkPlanId: String? = null

    /**
     * Used only to look up selectedUnit in the offline org table.
     */
    @BindKey("CHECK_PLAN_UNIT_ID")
    private var checkPlanUnitId: String? = null

    /**
     * Changed only through setCheckTime so the label stays in step; submit rejects null or empty.
     */
    private var checkTime: String? = null

    private var selectedUnit: OfflineOrgListTable? = null

    /**
     * Backing list of entryAdapter, so it is changed in place and never reassigned; its positions
     * are the indices that events and request codes refer to.
     */
    private var entryList: MutableList<SafeCheckEntryDetailBean> = mutableListOf()

    /**
     * Full checker list; only the first 14 reach userAdapter, see refreshUserFooter.
     */
    private var checkUserList: MutableList<SafeCheckReplyUserBean> = mutableListOf()

    private var userAdapter: MultiTypeAdapter = MultiTypeAdapter()

    private var entryAdapter = MultiTypeAdapter(entryList)

    override fun getLayoutId(): Int =
        R.layout.safe_check_create_fragment

    override fun createPresenter(): SafeCheckCreatePresenter {
        return SafeCheckCreatePresenter()
    }

    /**
     * A new check with no entries and no checkers just finishes. Otherwise the dialog saves time,
     * type, entries and checkers as a draft keyed by the type string, or finishes without saving;
     * the neutral button has no handler. An existing check only gets an abandon prompt.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (checkId == null) {
            if (entryList.isEmpty() && checkUserList.isEmpty()) {
                activity?.finish()
            } else {
                DialogHelper.showDialog(
                    activity!!,
                    showNeutral = true,
                    positiveText = "保存",
                    negativeText = "不保存",
                    neutralText = "取消",
                    message = "是否保存为草稿？",
                    onPositive = {
                        var bean = SafeCreateCacheBean()
                        bean.checkTime = checkTime
                        bean.checkType = checkType
                        bean.mCheckEntryList = entryList
                        bean.mCheckUserList = checkUserList
                        DraftCache.saveSafeCheckDraft(checkType.toString(), bean)
                        activity!!.finish()
                    },
                    onNegative = {
                        activity?.finish()
                    })
            }
        } else {
            DialogHelper.showDialog(
                activity!!,
                message = "确定要放弃输入的内容吗？",
                onPositive = {
                    activity?.finish()
                })
        }
    }

    override fun onDateSelected(date: String) {
        setCheckTime(date)
    }

    /**
     * Finishes the host activity and posts a RefreshEvent to EventBus subscribers.
     */
    override fun closePage() {
        activity?.finish()
        RefreshEvent().post()
    }

    /**
     * Replaces the list contents in place and rebuilds the grid and its footer.
     */
    override fun showCheckers(checkList: MutableList<SafeCheckReplyUserBean>) {
        checkUserList.clear()
        checkUserList.addAll(checkList)
        refreshUserFooter()
    }

    override fun loadData() {
        tvCheckType.text = when (checkType) {
            1 -> "大检查"
            2 -> "日常检查"
            else -> "专项检查"
        }
        // Today's date is only the default; an accepted draft or a loaded detail overwrites it.
        var str = DateUtils.formatYDate(System.currentTimeMillis())
        setCheckTime(str)
        if (checkId == null) {
            // Drafts exist only for new checks and are keyed by type, so type 2 reads draft "2"
            // and never a type-1 draft.
            var cache = DraftCache.getSafeCheckDraft(checkType.toString())
            if (cache != null) {
                DialogHelper.showDialog(
                    activity!!,
                    message = "是否将草稿内容作为此次发起内容填充？",
                    onPositive = {
                        setCheckTime(cache.checkTime!!)
                        entryList.clear()
                        entryList.addAll(cache.mCheckEntryList)
                        entryAdapter.notifyDataChanged()
                        checkUserList.clear()
                        checkUserList.addAll(cache.mCheckUserList)
                        refreshUserFooter()
                    })
            }
        }
        // If no update-time row exists for this company's key, offline data is loaded first. The
        // unit is resolved, and an existing check loaded, whether that load succeeds or fails.
        val cacheId = DraftCache.choiceCompanyId + "rel_org_security_trouble"
        val cache = SQLite.select()
            .from(OfflineUnitUpdateTimeTable::class.java)
            .where(OfflineUnitUpdateTimeTable_Table.cacheId.eq(cacheId))
            .querySingle()
        if (cache == null) {
            addDispose(loadCachedOfflineData(this).subscribe({
                loadSelectedUnit()
            }) {
                loadSelectedUnit()
            })
        } else {
            loadSelectedUnit()
        }
    }

    override fun showDetail(checkDetail: SafeCheckDetailBean) {
        setCheckTime(checkDetail.checkTime!!)
    }

    /**
     * The parameter shadows the field; this.entryList is the adapter's list. Each incoming entry's
     * troubleType is rebuilt against the current company's offline issue table, so the entry lists
     * every known issue type with its previous picks ticked by name.
     */
    override fun showEntries(entryList: MutableList<SafeCheckEntryDetailBean>) {
        this.entryList.clear()
        entryList.forEach { bean ->
            bean.troubleType = buildIssueList(bean.troubleType).toMutableList()
        }
        this.entryList.addAll(entryList)
        entryAdapter.notifyDataChanged()
    }

    /**
     * select_result carries picture paths; they are appended to the entry's pictures, not swapped
     * in. A request code at or past the end of entryList is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val result: ArrayList<String>? =
                data.getStringArrayListExtra("select_result")
            if (result != null) {
                try {
                    // the request code is the index of the entry that picked the pictures
                    if (requestCode < entryList.size) {
                        entryList[requestCode].pic.addAll(result)
                        entryAdapter.notifyItemChanged(requestCode)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from picker screens.
        hideInput()
    }

    override fun initViews() {
        setTitle("新安全督导")
        rlCheckTime.setOnClickListener {
            showCheckDialog()
        }
        userAdapter.register(SafeCheckReplyUserItem(true, this@SafeCheckCreateFragment))
        // Five columns; with the 14-user cap in refreshUserFooter the grid shows at most 14 users
        // plus the footer, three full rows.
        rlCheckUserList.layoutManager = GridLayoutManager(context, 5)
        rlCheckUserList.isNestedScrollingEnabled = false
        rlCheckUserList.adapter = userAdapter
        rlCheckUserList.layoutManager?.isAutoMeasureEnabled = false
        // Inflated with the grid as parent for layout params but not attached; refreshUserFooter
        // adds it as a footer only when needed.
        moreFootView =
            LayoutInflater.from(activity!!).inflate(R.layout.safe_create_user_more_item, rlCheckUserList, false)
        // Reads checkUserList, not the adapter items, so the title shows the full count even when
        // the grid holds only 14; for example 20 checkers gives "检查人(20)". No checkers hides the
        // grid and drops the count.
        var observer =
            AdapterDataObserver2(object : AdapterDataObserver2.AdapterObserverCallback {
                override fun onChanged() {
                    if (checkUserList.isEmpty()) {
                        UiHelper.setGone(rlCheckUserList)
                        tvCheckUserTitle.text = "检查人"
                    } else {
                        tvCheckUserTitle.text = "检查人(" + checkUserList.size + ")"
                        UiHelper.setVisible(rlCheckUserList)
                    }
                }
            })
        userAdapter.registerAdapterDataObserver(observer)

        entryAdapter.register(SafeCheckEntryAdapter(this))
        rlCheckProjectList.isNestedScrollingEnabled = false
        rlCheckProjectList.layoutManager = LinearLayoutManager(context)
        rlCheckProjectList.adapter = entryAdapter
        // The footer and the add icon both open the same selector, preselecting the current
        // checker IDs.
        moreFootView.setOnClickListener {
            openUserSelector()
        }
        ivCheckAdd.setOnClickListener {
            openUserSelector()
        }
        // The entry section is hidden whenever entryList is empty.
        entryAdapter.registerAdapterDataObserver(AdapterDataObserver2(object :
            AdapterDataObserver2.AdapterObserverCallback {
            override fun onChanged() {
                if (entryList.isEmpty()) {
                    UiHelper.setGone(lyCheckProject)
                } else {
                    UiHelper.setVisible(lyCheckProject)
                }
            }
        }))
        // Each new entry starts from a level choice in showLevelPicker.
        ivCheckProjectAdd.setOnClickListener {
            showLevelPicker()
        }
        btnSubmit.setOnClickListener {
            submit()
        }
    }

    /**
     * selectedUnit is the default unit for entries added later. It stays null without a plan unit
     * id or a matching row. An existing check is loaded here, once the offline data holds the issue
     * types its entries are built against.
     */
    private fun loadSelectedUnit() {
        if (checkPlanUnitId != null) {
            selectedUnit = SQLite.select()
                .from(OfflineOrgListTable::class.java)
                .where(OfflineOrgListTable_Table.id.eq(checkPlanUnitId))
                .querySingle()
        }
        checkId?.let { presenter.loadDetail(it) }
    }

    /**
     * Checks run in order and the first failure shows its toast. The returns inside forEachIndexed
     * leave submit itself, since the lambda is inline, so one bad entry means no request is sent.
     */
    private fun submit() {
        if (checkTime.isNullOrEmpty()) {
            showToast("请选择检查时间")
            return
        }
        if (checkUserList.isEmpty()) {
            showToast("请选择检查人")
            return
        }
        if (entryList.isEmpty()) {
            showToast("请添加检查条目")
            return
        }
        var request = SafeCheckRequest()
        request.sId = checkId?:""
        // Null IDs become "" before distinct, so two users without IDs collapse into a single "".
        request.aChecker = checkUserList.map { it.id?:"" }.distinct().toMutableList()
        request.sPlainId = checkPlanId
        request.sType = checkType.toString()
        request.sTime = checkTime
        // The request's unit is the chosen company, while each record carries its own entry unit.
        request.sUnitId = DraftCache.choiceCompanyId
        var arr = ArrayList<SafeCheckRequest.ARecordsBean>()

        entryList.forEachIndexed { index, bean ->
            if (bean.location == null) {
                showToast("请输入地点")
                return
            }
            if (bean.unitId == null) {
                showToast("请选择单位")
                return
            }
            if (bean.detail == null) {
                showToast("请输入描述")
                return
            }
            if (bean.pic.isEmpty()) {
                showToast("请选择图片")
                return
            }
            // Level 0 is the first picker item, which skips the issue type, rectification,
            // deadline and rectifier checks.
            if (bean.level != 0) {
                if (bean.troubleType.isEmpty()) {
                    showToast("请选择问题类型")
                    return
                }
                if (bean.rectification == null) {
                    showToast("请输入整改要求")
                    return
                }
                if (bean.timeLimit == null) {
                    showToast("请选择整改期限")
                    return
                }
                if (bean.rectificationPerson.isEmpty()) {
                    showToast("请选择整改人")
                    return
                }
            }
            if (bean.identifier.isEmpty()) {
                showToast("请选择验证人")
                return
            }
            // Exactly two verifiers are required; picking one or three stops here.
            if (bean.identifier.size != 2) {
                showToast("验证人有且只能选择两个")
                return
            }
            // At least one reviewer group or one reviewer is enough.
            if (bean.reviewGroup.isEmpty() && bean.reviewer.isEmpty()) {
                showToast("请选择查阅人")
                return
            }
            var record = SafeCheckRequest.ARecordsBean()
            record.level = bean.level
            record.detail = bean.detail
            record.unitId = bean.unitId
            record.workerTeam = bean.workerTeam
            // Only ticked issue types are sent, as their IDs.
            record.troubleType = bean.troubleType.filter {
                it.isCheck
            }.map { it.id?:"" }.distinct().toMutableList()
            record.location = bean.location
            record.recification = bean.rectification
            record.pic = bean.pic
            record.checker = bean.identifier.map { it.id?:"" }.distinct().toMutableList()
            record.timeLimit = bean.timeLimit
            record.rectificationPerson = bean.rectificationPerson.map { it.id?:"" }.distinct().toMutableList()
            record.reviewGroup = bean.reviewGroup.map { it.id?:"" }.distinct().toMutableList()
            record.reviewer = bean.reviewer.map { it.id?:"" }.distinct().toMutableList()
            arr.add(record)
        }
        request.aRecords = arr
        // Reached only when every entry has passed validation.
        presenter.submitCreate(request)
    }

    /**
     * Makes one fresh bean per offline issue row of the current company, in query order, ticking
     * isCheck when selected holds an item with the same name; IDs in selected are ignored. With no
     * offline rows the result is empty whatever selected holds, and an empty selected gives an
     * all-unticked list.
     */
    private fun buildIssueList(selected: List<SafeCheckIssueBean>): MutableList<SafeCheckIssueBean> {
        val list =
            SQLite.select().from(OfflineIssueTable::class.java)
                .where(OfflineIssueTable_Table.unitId.eq(DraftCache.choiceCompanyId))
                .queryList()
        val retList = ArrayList<SafeCheckIssueBean>(list.size)
        for (i in list) {
            val bean = SafeCheckIssueBean()
            bean.id = i.id
            bean.name = i.name
            bean.isCheck = selected.firstOrNull { it.name == i.name } != null
            retList.add(bean)
        }
        return retList
    }

    /**
     * Removes the clicked user by equality; position is unused.
     */
    override fun onItemClick(any: Any, position: Int) {
        checkUserList.remove(any)
        refreshUserFooter()
    }

    /**
     * For example 20 checkers show 14 and add the footer once, the footerCount check stopping a
     * second copy; exactly 14 shows all of them with no footer.
     */
    private fun refreshUserFooter() {
        var list = checkUserList.take(14)
        userAdapter.setItems(list)
        if (checkUserList.size > 14) {
            if (userAdapter.footerCount == 0) {
                userAdapter.addFooterView(moreFootView)
            }
        } else {
            userAdapter.removeFooterView()
        }
        userAdapter.notifyDataChanged()
    }

    /**
     * The picked index becomes the level, so "无隐患" is 0 and "三级隐患" is 3.
     */
    private fun showLevelPicker() {
        var list = arrayListOf("无隐患", "一级隐患", "二级隐患", "三级隐患")
        val builder = ListDialog.Builder(activity)
        //设置标题
        builder.setTitle("选择隐患等级")
        builder.setListener(object : ListDialog.OnWheelSelectListener {
            override fun onSelected(item: Any, index: Int) {
                var bean = SafeCheckEntryDetailBean()
                bean.level = index
                bean.checkTypeName = item.toString()
                // A new entry gets every issue type unticked and, once resolved, the default unit.
                bean.troubleType = buildIssueList(listOf()).toMutableList()
                if (selectedUnit != null) {
                    bean.unitId = selectedUnit?.id ?: ""
                    bean.unitName = selectedUnit?.name ?: ""
                }
                // Collapses every existing entry so only the new one shows its content.
                entryList.forEach { i -> i.showContent = false }
                entryList.add(bean)
                entryAdapter.notifyDataChanged()
            }
        })
        builder.setItems(list)
        //创建并显示
        builder.create().show()
    }

    private fun setCheckTime(time: String?) {
        checkTime = time
        tvCheckTime.text = checkTime
    }

    private fun showCheckDialog() {
        // The current time is the dialog's starting value; the choice comes back through
        // onDateSelected.
        var dialog = SelectDateTimeDialog(activity!!, this@SafeCheckCreateFragment, checkTime)
        dialog.show()
    }

    /**
     * Request code 10001 matches the selectUserEvent branch that replaces the checker list.
     */
    private fun openUserSelector() {
        SelectCompanyActivity.startFromFragment(
            this,
            userIds = checkUserList.map { it.id?:"" },
            requestCode = 10001
        )
    }

    /**
     * Assigned in initViews; refreshUserFooter reads it, so calling that first would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var moreFootView: View

    override fun isSwipeEnabled(): Boolean {
        return true
    }

    override fun isLoadEnabled(): Boolean {
        return true
    }

    /**
     * event.id is the entry index; an index at or past the end is ignored.
     */
    @Subscribe
    fun selectUnitEvent(event: OfflineOrgEvent) {
        if (event.id < entryList.size) {
            var bean = entryList[event.id]
            bean.unitId = event.unit.id
            bean.unitName = event.unit.name
            entryAdapter.notifyItemChanged(event.id)
        }
    }

    /**
     * event.count picks the target: 10001 checkers, 10002 entry unit, 10003 rectifiers, 10004
     * verifiers, 10005 reviewer groups and reviewers. event.type is the entry position, unused for
     * 10001.
     */
    @Subscribe
    fun selectUserEvent(event: SelectionEvent) {
        val users = event.selectedUsers
        val companies = event.selectedCompanies
        val position = event.type
        // With no entries this bean is a throwaway, so entry-level choices are dropped.
        var bean = SafeCheckEntryDetailBean()
        if (entryList.isNotEmpty()) {
            bean = entryList[position]
        }
        when (event.count) {
            10001 -> {
                checkUserList.clear()
                val list = ArrayList<SafeCheckReplyUserBean>(10)
                for (i in users) {
                    var bean = SafeCheckReplyUserBean()
                    bean.id = i.guid
                    bean.userPic = i.identitycode
                    bean.name = i.name
                    list.add(bean)
                }
                checkUserList.addAll(list)
                refreshUserFooter()
            }
            10002 -> {
                // Only the first selected company is used.
                bean.unitId = companies.first().id
                bean.unitName = companies.first().name
            }
            10003 -> {
                // 10003 and 10004 clear and refill the entry's existing lists.
                bean.rectificationPerson.clear()
                var list = ArrayList<SafeCheckReviewUserBean>(10)
                for (i in users) {
                    var bean = SafeCheckReviewUserBean()
                    bean.id = i.guid
                    bean.name = i.name
                    bean.pic = i.identitycode
                    list.add(bean)
                }
                var result = list.toMutableList()
                bean.rectificationPerson.addAll(result)
            }
            10004 -> {
                bean.identifier.clear()
                var list = ArrayList<SafeCheckReplyUserBean>(10)
                for (i in users) {
                    var bean = SafeCheckReplyUserBean()
                    bean.id = i.guid
                    bean.name = i.name
                    bean.userPic = i.identitycode
                    list.add(bean)
                }
                var result = list.toMutableList()
                bean.identifier.addAll(result)
            }
            10005 -> {
                var list = ArrayList<SafeCheckReviewGroupBean>(companies.size)
                for (i in companies) {
                    var bean = SafeCheckReviewGroupBean()
                    bean.id = i.id
                    bean.name = i.name
                    list.add(bean)
                }
                var result = list.toMutableList()
                // 10005 assigns new lists for both groups and reviewers rather than refilling the
                // old ones.
                bean.reviewGroup = result

                var l = ArrayList<SafeCheckReviewUserBean>(10)
                for (i in users) {
                    var bean = SafeCheckReviewUserBean()
                    bean.id = i.guid
                    bean.name = i.name
                    bean.pic = i.identitycode
                    l.add(bean)
                }
                var rl = l.toMutableList()
                bean.reviewer = rl
            }
        }
        // Checkers refresh through refreshUserFooter; every other branch redraws only the affected
        // entry row.
        if (event.count != 10001)
            entryAdapter.notifyItemChanged(position)
    }

    /**
     * event.count is the entry index here; an index at or past the end is ignored.
     */
    @Subscribe
    fun selectWorkTeam(event: ProjectTeamEvent) {
        if (event.count < entryList.size) {
            var bean = entryList[event.count]
            // A companyID of -1 clears the work team to an empty string.
            bean.workerTeam =
                if (event.projectTeam!!.companyID == -1) "" else event.projectTeam!!.workTeamName
            entryAdapter.notifyItemChanged(event.count)
        }
    }

    /**
     * Reloads an existing check's detail; a new check has nothing to reload.
     */
    override fun refreshData() {
        super.refreshData()
        if (checkId != null) {
            presenter.loadDetail(checkId!!)
        }
    }

    companion object Launcher {

        /**
         * Exposes the companion as a static field so Java callers can reach start and
         * startWithDefaults.
         */
        @JvmField
        val launcher = this

        /**
         * Java form of start's default arguments: a set bit in mask (2 checkType, 4 checkId, 8
         * checkPlanId, 16 checkPlanUnitId) takes that parameter's default.
         */
        fun startWithDefaults(launcher: Launcher, context: Context, checkType: Int, checkId: String?, checkPlanId: String?,
                              checkPlanUnitId: String?, mask: Int, marker: Any?) =
            launcher.start(context, if (mask and 2 != 0) 0 else checkType, if (mask and 4 != 0) null else checkId,
                if (mask and 8 != 0) null else checkPlanId, if (mask and 16 != 0) null else checkPlanUnitId)

        /**
         * The argument keys match the BindKey names of the fields above; the screen is opened in a
         * generic fragment host with the gray theme.
         */
        fun start(
            context: Context,
            checkType: Int = 0, // 0-专项检查 1-大检查 2-日常检查
            checkId: String? = null,
            checkPlanId: String? = null,
            checkPlanUnitId: String? = null
        ) {
            val builder = CommonFragmentActivity.newBuilder(context)
            builder.setFragment(SafeCheckCreateFragment::class.java)
            builder.putInt3("CHECK_TYPE", checkType)
            builder.putString3("CHECK_ID", checkId)
            builder.putString3("CHECK_PLAN_ID", checkPlanId)
            builder.putString3("CHECK_PLAN_UNIT_ID", checkPlanUnitId)
            builder.useGrayTheme()
            builder.start()
        }
    }
}
