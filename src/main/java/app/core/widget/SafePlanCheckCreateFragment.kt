/*
 * Runs a form page that creates a plan check, or edits one when a plan check id is bound. The form
 * holds text fields, a unit, a list of construction projects, a check period and five lists of
 * people. Each picker is opened with its own request code, and its result comes back through an
 * EventBus subscriber that uses that same number. The subscriber then feeds the show callbacks,
 * which are also used by the presenter. submitPlan checks every field in order and sends a
 * SafePlanCheckRequest, while DraftCache keeps a quick field cache plus a full draft that back
 * navigation can save and initData can offer to restore.
 */
package app.core.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.adapter.MultiTypeAdapter as CommonAdapter
import app.core.widget.KotlinDialogHelper as DialogHelper
import app.event.OfflineOrgEvent
import app.event.ProjectTeamEvent
import app.event.RefreshEvent
import app.event.SelectionEvent
import app.observer.AdapterDataObserver2
import app.safecheck.detail.ItemClickListener
import app.safecheck.detail.SafeCheckReviewUserItem
import app.safecheck.detail.SafeCheckReviewUserListItem
import app.safecheck.detail.SafeCheckSignUserItem
import app.safe.plancheck.SafePlanCheckActionView
import app.safe.plancheck.SafePlanCheckPresenter
import app.safe.plancheck.SafePlanDetailPageView
import com.alibaba.fastjson.JSON
import com.salmontech.elnetra.R
import com.elnetra.work.app.DraftCache
import com.elnetra.work.data.ProjectTeamEntity
import com.elnetra.work.data.bean.SafeCheckCacheBean
import com.elnetra.work.data.bean.SafeCheckReplyUserBean
import com.elnetra.work.data.bean.SafeCheckReviewUserBean
import com.elnetra.work.data.bean.SafePlanCheckDetailBean
import com.elnetra.work.data.safe.SafeProjectBean
import com.elnetra.work.network.request.SafePlanCheckRequest
import com.elnetra.work.ui.base.PresenterFragment
import com.elnetra.work.ui.common.CommonFragmentActivity
import com.elnetra.work.ui.refund.RefundTimeDialog
import com.elnetra.work.ui.safe.dialogs.TimePickerDialog
import com.elnetra.work.ui.select.unit.SelectCompanyActivity
import com.elnetra.work.ui.select.unit.SelectProjectActivity
import com.elnetra.work.util.DateUtils
import com.elnetra.work.util.JsonUtil
import com.elnetra.work.util.hide
import com.elnetra.work.util.show
import com.elnetra.work.util.parse.BindKey

import kotlinx.android.synthetic.main.safe_big_check_create_fragment.*
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the page view for SafePlanCheckPresenter, which pushes plan info, content and person
 * lists back into the form through the overridden show methods.
 */
class SafePlanCheckCreateFragment : PresenterFragment<SafePlanCheckActionView>(), SafePlanDetailPageView {

    companion object Launcher {
        @JvmField val companion = this

        fun start(context: Context) {
            val builder = CommonFragmentActivity.newBuilder(context)
            builder.setFragment(SafePlanCheckCreateFragment::class.java)
            builder.useGrayTheme()
            builder.start()
        }

        /**
         * Unlike start, this does not call useGrayTheme.
         */
        fun startWithPlanCheckId(context: Context, planCheckId: String) {
            val builder = CommonFragmentActivity.newBuilder(context)
            builder.setFragment(SafePlanCheckCreateFragment::class.java)
            builder.putString("PLAN_CHECK_ID", planCheckId)
            builder.start()
        }
    }

    /**
     * Replaced as a whole by the project picker result or by parsing constructionProjectName in
     * showPlanInfo. It is stored back as a JSON string, not as ids.
     */
    private var projectList: List<SafeProjectBean> = arrayListOf()
    /**
     * Created on the first tap of the create-time row and reused afterwards, so its listener is
     * attached only once.
     */
    private var timePicker: RefundTimeDialog? = null
    /**
     * Date strings for the check period. initData sets both to today, fillDetailFromForm joins
     * them as "start,end", and showPlanInfo splits that form back apart.
     */
    private var checkStartTime: String? = null
    private var checkEndTime: String? = null
    /**
     * Null means create mode. It decides whether the detail is loaded, which back dialog appears,
     * which success toast is shown, and whether sId is empty.
     */
    @BindKey("PLAN_CHECK_ID")
    private var planCheckId: String? = null
    /**
     * Required by submitPlan. It is set by the unit picker, the ProjectTeamEvent subscriber, or
     * showPlanInfo when the loaded unitId is non-null.
     */
    private var selectedUnit: ProjectTeamEntity? = null
    private var createTime: String? = null
    /**
     * lateinit: it is inflated only during the first showCheckGroupers call, before
     * refreshGroupAdapter first adds it as a footer.
     */
    private lateinit var moreFootView: View
    /**
     * Holds every check group member, while the grid shows at most 14. submitPlan reads the whole
     * list, not just the visible part.
     */
    private val checkGroupList = mutableListOf<SafeCheckReviewUserBean>()
    private val adapter = CommonAdapter()

    /**
     * Collects the draft. The show callbacks fill its person lists, fillDetailFromForm fills its
     * text fields, and accepting a stored draft replaces the whole object.
     */
    private var detailBean = SafePlanCheckDetailBean()

    /**
     * Hides the grid when no member is left. Otherwise the title shows the full count, so 20
     * members display "(20)" even though only 14 cells are drawn.
     */
    private fun updateCheckGroupTitle() {
        if (checkGroupList.isEmpty()) {
            rlCheckGroupList.hide()
            tvCheckGroupTitle.text = "检查组成员"
        } else {
            rlCheckGroupList.show()
            tvCheckGroupTitle.text = "检查组成员(${checkGroupList.size})"
        }
    }

    /**
     * Reads the items back out of a list's adapter and keeps the non-empty toString values. With
     * no adapter the result is empty. Any adapter that is not a CommonAdapter makes the cast throw
     * ClassCastException.
     */
    private fun collectNames(recycler: RecyclerView): ArrayList<String> {
        val list = arrayListOf<String>()
        if (recycler.adapter != null) {
            val adapter = recycler.adapter as CommonAdapter
            list.addAll(adapter.items.filter { it.toString().isNotEmpty() }.map { it.toString() })
        }
        return list
    }

    /**
     * Copies every non-empty form value into detailBean and reports whether the form holds real
     * draft content. Empty fields leave the previous detailBean value in place rather than
     * clearing it. onBackPressed uses the result to decide whether to offer a draft save.
     */
    private fun fillDetailFromForm(): Boolean {
        var hasData = false
        val createTimeText = tvCreateTime.text.toString()
        // the create time alone does not count as draft content
        if (createTimeText.isNotEmpty()) {
            detailBean.createTime = createTimeText
        }
        if (selectedUnit != null) {
            detailBean.unitId = selectedUnit?.unitID
            detailBean.unitName = selectedUnit?.unitName
            hasData = true
        }
        if (projectList.isNotEmpty()) {
            // The project list is stored as JSON in the name field with an empty id. showPlanInfo
            // parses that JSON back into projectList.
            detailBean.constructionProjectId = ""
            detailBean.constructionProjectName = JSON.toJSONString(projectList)
            hasData = true
        }
        var temp = etCodeNo.text.toString()
        if (temp.isNotEmpty()) {
            detailBean.serialnumber = temp
            hasData = true
        }

        temp = etProjectName.text.toString()
        if (temp.isNotEmpty()) {
            detailBean.inspectedProjectName = temp
            hasData = true
        }
        // Only checkEndTime is tested, because the end is assigned only after a start has already
        // been chosen, or both are set together in initData or showPlanInfo.
        if (checkEndTime != null) {
            detailBean.checkTime = checkStartTime + "," + checkEndTime
            // the default check time of today alone does not count as draft content
            if (checkStartTime != checkEndTime || checkEndTime != DateUtils.formatDate(System.currentTimeMillis())) {
                hasData = true
            }
        }

        temp = etCheckLocation.text.toString()
        if (temp.isNotEmpty()) {
            detailBean.location = temp
            hasData = true
        }
        temp = etCheckScope.text.toString()
        if (temp.isNotEmpty()) {
            detailBean.area = temp
            hasData = true
        }

        temp = etCheckAccording.text.toString()
        if (temp.isNotEmpty()) {
            detailBean.basis = temp
            hasData = true
        }

        temp = etCheckMethod.text.toString()
        if (temp.isNotEmpty()) {
            detailBean.method = temp
            hasData = true
        }

        temp = etCheckDescribe.text.toString()
        if (temp.isNotEmpty()) {
            detailBean.content = temp
            hasData = true
        }


        // The person lists are filled only by the show callbacks, so any non-empty list means the
        // user or the presenter supplied people.
        if (detailBean.checkGrouper.isNullOrEmpty().not()) hasData = true
        if (detailBean.checker.isNullOrEmpty().not()) hasData = true
        if (detailBean.editor.isNullOrEmpty().not()) hasData = true
        if (detailBean.approver.isNullOrEmpty().not()) hasData = true
        if (detailBean.reviewer.isNullOrEmpty().not()) hasData = true
        return hasData
    }

    /**
     * Shows the first 14 members. The footer is added only when more than 14 exist, and the
     * footerCount check keeps it from being added twice. For example, with 15 members the grid
     * shows 14 plus the footer, and removing one member through an item click drops the footer
     * again.
     */
    private fun refreshGroupAdapter() {
        adapter.setItems(checkGroupList.take(14))
        if (checkGroupList.size > 14) {
            if (adapter.footerCount == 0) {
                adapter.addFooter(moreFootView)
            }
        } else {
            adapter.removeAllFooters()
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Joins project names with commas, so projects A and B give "A,B" and an empty list clears the
     * text.
     */
    private fun showProjectNames() {
        val sb = StringBuilder()
        for (i in projectList.indices) {
            val project = projectList[i]
            if (i > 0) sb.append(",")
            sb.append(project.name)
        }
        create_company_work.text = sb.toString()
    }

    private fun setUnitNameText(text: String) {
        tvSelectUnit.text = text
    }

    /**
     * Runs in two steps. The date dialog stores the start date, then a time picker opened on that
     * date stores the end. The text changes only after the end is chosen, so cancelling the second
     * dialog leaves the new start date unseen in the label. If the fragment is detached, the
     * activity!! assertion throws and the catch turns the tap into a no-op.
     */
    private fun showCheckTimePicker() {
        try {
            val activity = this.activity!!
            SelectDateTimeDialog(
                activity,
                object : SelectDateTimeDialog.OnDateSelectListener {
                    /**
                     * 选择开始时间后再选择结束时间
                     */
                    override fun onDateSelected(date: String) {
                        checkStartTime = date
                        val builder = TimePickerDialog.Builder(this@SafePlanCheckCreateFragment.activity)
                        builder.setListener(object : TimePickerDialog.TimeSelectListener {
                            override fun onTimeSelected(time: String, tag: Int) {
                                checkEndTime = time
                                tvCheckTime.text = checkStartTime!! + "至" + checkEndTime!!
                            }

                            override fun onIndexesSelected(indexes: IntArray, tag: Int) {}
                        })
                        builder.setTitle("请选择检查结束时间")
                        builder.setDate(checkStartTime)
                        builder.setType(32)
                        builder.setMode(2048)
                        builder.create().show()
                    }
                },
                checkStartTime, false, "请选择检查开始时间"
            ).show()
        } catch (e: Exception) {
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast. For text fields
     * the toast reuses the field's hint. Only when every rule passes is the request handed to the
     * presenter.
     */
    private fun submitPlan() {
        val time = tvCreateTime.text.toString()
        if (time.isEmpty()) {
            showToast("请选择创建时间")
            return
        }
        if (selectedUnit == null) {
            showToast("请选择单位")
            return
        }
        val codeNo = etCodeNo.text.toString()
        if (codeNo.isEmpty()) {
            showToast("请${etCodeNo.hint}")
            return
        }
        val projectName = etProjectName.text.toString()
        if (projectName.isEmpty()) {
            showToast("请${etProjectName.hint}")
            return
        }
        val checkLocation = etCheckLocation.text.toString()
        if (checkLocation.isEmpty()) {
            showToast("请${etCheckLocation.hint}")
            return
        }
        val checkScope = etCheckScope.text.toString()
        if (checkScope.isEmpty()) {
            showToast("请${etCheckScope.hint}")
            return
        }
        val checkAccording = etCheckAccording.text.toString()
        if (checkAccording.isEmpty()) {
            showToast("请${etCheckAccording.hint}")
            return
        }
        val checkMethod = etCheckMethod.text.toString()
        if (checkMethod.isEmpty()) {
            showToast("请${etCheckMethod.hint}")
            return
        }
        val checkDescribe = etCheckDescribe.text.toString()
        if (checkDescribe.isEmpty()) {
            showToast("请输入检查内容")
            return
        }

        val bean = SafePlanCheckRequest()
        // Creating sends an empty id, while editing sends the bound plan check id.
        bean.sId = planCheckId ?: ""
        bean.sOrgid = selectedUnit?.unitID
        bean.sTime = time
        bean.sSerialnumber = codeNo
        // sUnitId comes from the company chosen in DraftCache, while sOrgid comes from the unit
        // picked on this page.
        bean.sUnitId = DraftCache.getChoiceCompany()
        // A project without an id becomes an empty string, so the count of ids always matches the
        // count of projects.
        bean.sConstructionProjectId = projectList.map { it.id ?: "" }.toList()
        bean.sInspectedProjectName = projectName
        bean.sLocation = checkLocation
        bean.sArea = checkScope
        bean.sBasis = checkAccording
        bean.sMethod = checkMethod
        bean.sContent = checkDescribe
        bean.sCheckTimeStart = checkStartTime
        bean.sCheckTimeEnd = checkEndTime

        bean.aChecker = ArrayList(checkGroupList.filter { it.toString().isNotEmpty() }.map { it.toString() })

        // The cache is written before the person-list checks, so the typed fields are kept even
        // when submission stops for a missing person. initData reads this cache back on the next
        // visit.
        val refundCacheBean = SafeCheckCacheBean()
        refundCacheBean.code = codeNo
        refundCacheBean.location = checkLocation
        refundCacheBean.unitId = selectedUnit?.unitID ?: ""
        refundCacheBean.unitName = selectedUnit?.unitName ?: ""
        refundCacheBean.projectId = ""
        refundCacheBean.projectName = JSON.toJSONString(projectList)
        refundCacheBean.engineeringName = projectName
        DraftCache.saveRefundCreateCache(refundCacheBean)

        if (bean.aChecker.isNullOrEmpty()) {
            showToast("请选择检查组成员")
            return
        }

        // Leaders, editor, approver and reviewer are taken from the toString of each list's
        // adapter items, not from detailBean.
        bean.aLeader = collectNames(rlCheckResponsibilityList)

        if (bean.aLeader.isNullOrEmpty()) {
            showToast("请选择负责人")
            return
        }
        // The non-null assertion cannot fail here, because the null case returned above. The limit
        // of two matches maxCount = 2 in the leader picker.
        if (bean.aLeader!!.size > 2) {
            showToast("负责人最多只能有两个")
            return
        }

        bean.aEditor = collectNames(rlCheckCreateList)

        if (bean.aEditor.isNullOrEmpty()) {
            showToast("请选择编制人")
            return
        }
        // Editor, approver and reviewer each need exactly one person, which matches maxCount = 1
        // in their pickers.
        if (bean.aEditor!!.size != 1) {
            showToast("编制人只能选择一个")
            return
        }


        bean.aApprover = collectNames(rlApproveUserList)

        if (bean.aApprover.isNullOrEmpty()) {
            showToast("请选择批准人")
            return
        }
        if (bean.aApprover!!.size != 1) {
            showToast("批准人只能选择一个")
            return
        }

        bean.aReviewer = collectNames(rlCheckReviewList)

        if (bean.aReviewer.isNullOrEmpty()) {
            showToast("请选择审核人")
            return
        }
        if (bean.aReviewer!!.size != 1) {
            showToast("审核人只能选择一个")
            return
        }

        presenter.submitPlanCheck(bean)
    }

    /**
     * toList stores a copy in the draft bean, and the rendered list is what submitPlan later reads
     * through collectNames.
     */
    override fun showEditors(editorList: List<SafeCheckReplyUserBean>) {
        detailBean.editor = editorList.toList()
        rlCheckCreateList.commonAdapter(editorList, factory = arrayOf(SafeCheckSignUserItem(true)), titleView = tvCreateUserTitle, title = "编制人")
    }

    /**
     * Check leaders are shown in a two-column grid, unlike the other person lists.
     */
    override fun showChecks(checkList: List<SafeCheckReviewUserBean>) {
        detailBean.checker = checkList.toList()
        rlCheckResponsibilityList.commonAdapter(checkList, GridLayoutManager(context, 2), factory = arrayOf(SafeCheckReviewUserItem(true)), titleView = tvCheckResponsibilityTitle, title = "检查负责人")
    }

    override fun shouldShowBackButton() = true

    override fun isTitleBarShown() = true

    override fun getLayoutResId() = R.layout.safe_big_check_create_fragment

    /**
     * In create mode with draft content, okCallback saves detailBean as a draft and finishes, and
     * cancelCallback finishes without saving. With no content the page closes at once. In edit
     * mode the user always has to confirm discarding the changes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (this.planCheckId == null) {
            if (fillDetailFromForm()) {
                val activity = this.activity!!
                DialogHelper.showDialog(activity, showNeutral = true, positiveText = "保存", negativeText = "不保存", neutralText = "取消", message = "是否保存为草稿？", okCallback = {
                    DraftCache.saveSafePlanCheckDraft(detailBean)
                    this.activity!!.finish()
                }, cancelCallback = {
                    this.activity?.finish()
                })
            } else {
                activity?.finish()
            }
        } else {
            val activity = this.activity!!
            DialogHelper.showDialog(activity, message = "确定要放弃输入的内容吗？", okCallback = {
                this.activity?.finish()
            })
        }
    }

    override fun showApprovers(approverList: List<SafeCheckReplyUserBean>) {
        detailBean.approver = approverList.toList()
        rlApproveUserList.commonAdapter(approverList, factory = arrayOf(SafeCheckSignUserItem(true)), titleView = tvApproveUserTitle, title = "批准人")
    }

    /**
     * Replaces the member list and keeps a copy in the draft. The adapter == null guard makes sure
     * the delegate, footer, layout manager and observer are set up only on the first call.
     */
    override fun showCheckGroupers(groupList: List<SafeCheckReviewUserBean>) {
        detailBean.checkGrouper = groupList.toList()
        checkGroupList.clear()
        checkGroupList.addAll(groupList)

        if (rlCheckGroupList.adapter == null) {
            adapter.addDelegate(SafeCheckReviewUserListItem(true, object : ItemClickListener {
                override fun onItemClick(item: Any, id: Int) {
                    // Removing a member changes only checkGroupList, and detailBean.checkGrouper
                    // keeps the earlier copy.
                    checkGroupList.remove(item)
                    refreshGroupAdapter()
                }
            }))

            moreFootView = LayoutInflater.from(this.activity!!).inflate(R.layout.safe_create_user_more_item, rlCheckUserList, false)
            moreFootView.setOnClickListener {
                // Passes the ids of all current members, including ones hidden past the 14th. The
                // it.id!! assertion throws if any member lacks an id.
                SelectCompanyActivity
                    .startFromFragment(this, selectedUserIds = checkGroupList.map { it.id!! }, requestCode = 1001)
            }
            // With five columns, 14 members plus the footer fill exactly three rows of five cells.
            rlCheckGroupList.layoutManager = GridLayoutManager(context, 5)
            rlCheckGroupList.adapter = adapter
            adapter.registerObserver(AdapterDataObserver2(object : AdapterDataObserver2.AdapterObserverCallback {
                override fun onChanged() {
                    updateCheckGroupTitle()
                }

            }))
        }

        refreshGroupAdapter()
    }

    override fun showReviewers(reviewerList: List<SafeCheckReplyUserBean>) {
        detailBean.reviewer = reviewerList.toList()
        rlCheckReviewList.commonAdapter(reviewerList, factory = arrayOf(SafeCheckSignUserItem(true)), titleView = tvReviewTitle, title = "审核人")
    }

    override fun createPresenter() = SafePlanCheckPresenter()

    /**
     * Picks the toast by mode, then closes the page and posts RefreshEvent.
     */
    override fun closePage() {
        showToast(if(planCheckId == null) "创建成功" else "修改成功")
        activity?.finish()
        RefreshEvent().post()
    }

    /**
     * In edit mode this starts loading the detail. It then restores the cached fields, resets the
     * times, and in create mode offers a stored draft.
     */
    override fun initData() {
        if (planCheckId != null) {
            presenter.loadPlanDetail(planCheckId!!)
        }

        val refundCacheBean = DraftCache.getRefundCreateCache()
        if (refundCacheBean != null) {
            val planDetail = SafePlanCheckDetailBean()
            planDetail.serialnumber = refundCacheBean.code
            planDetail.location = refundCacheBean.location
            planDetail.unitId = refundCacheBean.unitId
            planDetail.unitName = refundCacheBean.unitName
            planDetail.constructionProjectId = refundCacheBean.projectId
            planDetail.constructionProjectName = refundCacheBean.projectName
            planDetail.inspectedProjectName = refundCacheBean.engineeringName
            showPlanInfo(planDetail)
        }

        // These lines run after showPlanInfo, so the cached bean, which has no create or check
        // time, cannot leave those labels empty. They always reset to the current time and today's
        // date.
        createTime = DateUtils.formatDateTime(System.currentTimeMillis())
        tvCreateTime.text = createTime

        checkEndTime = DateUtils.formatDate(System.currentTimeMillis())
        checkStartTime = checkEndTime
        tvCheckTime.text = checkStartTime + "至" + checkEndTime

        if (this.planCheckId == null) {
            // Accepting the draft replaces detailBean first, so the draft's person lists and
            // fields become the base that later edits build on.
            val planDetail = DraftCache.safePlanCheckDraft
            planDetail?.let {
                val activity = this.activity!!
                DialogHelper.showDialog(activity, message = "是否将草稿内容作为此次发起内容填充？", okCallback = {
                    detailBean = it
                    presenter.showPlanDetail(it)
                })
            }
        }
    }

    /**
     * Fills the form from a detail bean. Unparsable project JSON keeps the previous projectList. A
     * checkTime of "a,b" shows as "a至b" and sets start a and end b, while a value without a comma
     * throws on index 1 and the catch keeps the old times even though the label has changed. The
     * check content is set separately through showContent.
     */
    override fun showPlanInfo(detailContent: SafePlanCheckDetailBean) {
        tvCreateTime.text = detailContent.createTime
        etCodeNo.setText(detailContent.serialnumber)
        tvSelectUnit.text = detailContent.unitName
        try {
            projectList = JsonUtil.getPersons(detailContent.constructionProjectName, SafeProjectBean::class.java)
        } catch (e: Exception) {
        }
        showProjectNames()
        etProjectName.setText(detailContent.inspectedProjectName)
        tvCheckTime.text = detailContent.checkTime?.replace(",", "至")
        etCheckLocation.setText(detailContent.location)
        etCheckScope.setText(detailContent.area)
        etCheckAccording.setText(detailContent.basis)
        etCheckMethod.setText(detailContent.method)
        try {
            val checkTime = detailContent.checkTime?.split(",")
            if (checkTime != null) {
                checkStartTime = checkTime[0].trim()
                checkEndTime = checkTime[1].trim()
            }
        } catch (e: Exception) {
        }
        if (detailContent.unitId != null) {
            selectedUnit = ProjectTeamEntity().apply {
                this.unitID = detailContent.unitId
                this.unitName = detailContent.unitName
            }
        }

    }

    /**
     * Every picker is launched with its own request code (999 for projects, 1000 for the unit,
     * 1001 to 1005 for the person lists), and selectUserEvent branches on those same numbers.
     */
    override fun initViews() {
        setTitle("检查计划")
        etDescribeTitle.text = "检查内容"
        etCheckDescribe.hint = "请输入检查内容"

        lyCreateTime.setOnClickListener {
            if (timePicker == null) {
                timePicker = RefundTimeDialog(activity)
                timePicker?.setOnTimeSelectedListener(object : RefundTimeDialog.OnTimeSelectedListener {
                    override fun onTimeSelected(time: String?) {
                        createTime = time.toString()
                        tvCreateTime.text = createTime
                    }
                })
            }
            timePicker?.show()
        }
        rlCreateUnit.setOnClickListener {
            // Passes the current unit id, or an empty string when no unit is chosen yet.
            SelectCompanyActivity.startFromFragment(this, 2, 1, selectedUnitIds = arrayListOf(selectedUnit?.unitID ?: ""), requestCode = 1000)

        }
        rlCheckProject.setOnClickListener {
            SelectProjectActivity.start(this.activity!!, DraftCache.getChoiceCompany(), projectList.map { it.id }, 999)
        }

        ivCheckGroup.setOnClickListener {
            SelectCompanyActivity
                .startFromFragment(this, selectedUserIds = checkGroupList.map { it.id!! }, requestCode = 1001)
        }
        ivCheckResponsibility.setOnClickListener {
            // The limits match submitPlan: up to two leaders, and one each for editor, approver
            // and reviewer.
            SelectCompanyActivity.startFromFragment(this, maxCount = 2, selectedUserIds = collectNames(rlCheckResponsibilityList), requestCode = 1002)
        }
        ivCheckCreate.setOnClickListener {
            SelectCompanyActivity.startFromFragment(this, maxCount = 1, selectedUserIds = collectNames(rlCheckCreateList), requestCode = 1003)
        }

        ivCheckApprove.setOnClickListener {
            SelectCompanyActivity.startFromFragment(this, maxCount = 1, selectedUserIds = collectNames(rlApproveUserList), requestCode = 1004)
        }

        ivCheckReview.setOnClickListener {
            SelectCompanyActivity.startFromFragment(this, maxCount = 1, selectedUserIds = collectNames(rlCheckReviewList), requestCode = 1005)
        }

        tvCheckTime.setOnClickListener {
            showCheckTimePicker()
        }

        btnSubmit.setOnClickListener {
            submitPlan()
        }
    }

    override fun showContent(checkContent: String) {
        etCheckDescribe.setText(checkContent)
    }

    /**
     * Only events with id 0 are handled. The label shows projectTeamName while the bean stores
     * unitName, and the projectTeam!! assertion throws if the event carries no team.
     */
    @Subscribe
    fun selectCompanyEvent(selectCompanyEvent: ProjectTeamEvent) {
        if (selectCompanyEvent.id == 0) {
            selectedUnit = selectCompanyEvent.projectTeam
            setUnitNameText(selectedUnit!!.projectTeamName)

            detailBean.unitId = selectedUnit?.unitID
            detailBean.unitName = selectedUnit?.unitName
        }
    }

    @Subscribe
    fun selectProjectEvent(org: OfflineOrgEvent) {
    }

    /**
     * Sends each picker result to its target by count. A count of 1000 takes the first selected
     * company, and first() throws if that list is empty. For the person lists, guid becomes id and
     * identitycode becomes the picture field before the matching show callback runs.
     */
    @Subscribe
    fun selectUserEvent(event: SelectionEvent) {
        if (event.count == 999) {
            projectList = event.selectedCompanies.map {
                val bean = SafeProjectBean()
                bean.id = it.id
                bean.name = it.name
                bean
            }.toList()
            showProjectNames()
        } else if (event.count == 1000 || event.count == 10010) {
            val company = event.selectedCompanies.first()
            if (event.count == 1000) {
                selectedUnit = ProjectTeamEntity().apply {
                    unitID = company.id
                    unitName = company.name
                }
                tvSelectUnit.text = company.name
            }
        } else if (event.count in 1001..1005) {
            val list = event.selectedUsers
            when (event.count) {
                1001 -> {
                    showCheckGroupers(list.map {
                        SafeCheckReviewUserBean().apply {
                            this.id = it.guid
                            this.name = it.name
                            this.pic = it.identitycode
                        }
                    })
                }
                1002 -> {
                    showChecks(list.map {
                        SafeCheckReviewUserBean().apply {
                            this.id = it.guid
                            this.name = it.name
                            this.pic = it.identitycode
                        }
                    })
                }
                1003 -> {
                    showEditors(list.map {
                        SafeCheckReplyUserBean().apply {
                            this.id = it.guid
                            this.userPic = it.identitycode
                            this.name = it.name
                        }
                    })
                }
                1004 -> {
                    showApprovers(list.map {
                        SafeCheckReplyUserBean().apply {
                            this.id = it.guid
                            this.userPic = it.identitycode
                            this.name = it.name
                        }
                    })
                }
                1005 -> {
                    showReviewers(list.map {
                        SafeCheckReplyUserBean().apply {
                            this.id = it.guid
                            this.userPic = it.identitycode
                            this.name = it.name
                        }
                    })
                }
            }
        }
    }

    /**
     * Reloads the detail only in edit mode. Create mode has nothing stored on the server to fetch.
     */
    override fun loadDetail() {
        super.loadDetail()
        if (planCheckId != null) {
            presenter.loadPlanDetail(planCheckId!!)
        }
    }
}
