/*
 * Lets the user pick organisation units, users or both from local offline tables, moving down
 * through nested units. Each level is a SelectUserFragment. fetchData makes sure the offline rows
 * exist. loadSelected then turns the preselected ids from the intent into rows and shows the root
 * fragment. Fragments report each toggle through onSelectionChanged, and the activity keeps
 * selectedOrgs and selectedUsers as the shared state that fragments re-read through
 * syncCheckedState. Entering a unit or searching pushes a fragment, and back pops one, so
 * fragmentStack, fragmentDepth and unitLevels must always change together. Submitting posts a
 * SelectionEvent with both lists and finishes.
 */
package com.elnetra.work.ui.select.unit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewIds
import app.core.adapter.BaseViewHolder
import app.core.adapter.MultiTypeAdapter
import app.core.adapter.OnItemClickListener
import app.core.adapter.SimpleItemDelegate
import app.event.SelectedListEvent
import app.event.SelectionEvent
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.salmontech.elnetra.R
import com.elnetra.work.app.DraftCache
import com.elnetra.work.app.FragmentArgsBuilder
import com.elnetra.work.db.OfflineOrgListTable
import com.elnetra.work.db.OfflineOrgListTable_Table
import com.elnetra.work.db.OfflineUnitUpdateTimeTable
import com.elnetra.work.db.OfflineUnitUpdateTimeTable_Table
import com.elnetra.work.db.OfflineUserTable
import com.elnetra.work.db.OfflineUserTable_Table
import com.elnetra.work.ui.base.BaseActivity
import com.elnetra.work.ui.base.BaseFragment
import com.elnetra.work.ui.select.loadCachedOfflineData
import com.elnetra.work.ui.select.loadOfflineData
import com.elnetra.work.util.UiHelper
import com.elnetra.work.util.parse.BindKey
import org.greenrobot.eventbus.Subscribe

/**
 * 成员和单位选择
 */
class SelectCompanyActivity : BaseActivity() {

  /**
   * 1 allows users only, 2 allows units only, and any other value allows both; it picks the title,
   * the count text and whether the preview gets units.
   */
  @BindKey("SELECT_TYPE")
  var selectType: Int = 0
  /**
   * Not read here except to pass it unchanged as the first value of the SelectionEvent posted on
   * submit.
   */
  @BindKey("TYPE")
  var type: Int = 0
  /**
   * Only startLookUser sets this; it replaces the title and hides the bottom bar that holds the
   * count and submit views.
   */
  @BindKey("LOOK_USER")
  var isLookUser: Boolean = false

  //当前层级
  private var fragmentDepth: Int = 0
  /**
   * First assigned in addRootFragment, which runs only after fetchData finishes, so search,
   * selection and removal handlers must not run before then.
   */
  private lateinit var currentFragment: SelectUserFragment

  /**
   * -1 means no limit; for units, 1 means a new check replaces the previous one instead of being
   * refused.
   */
  @BindKey("MAX_SIZE")
  var maxSize: Int = -1
  /**
   * Index 0 is the root fragment and fragmentDepth indexes the current top, so each push appends
   * and increments, and each pop removes at fragmentDepth and decrements.
   */
  private var fragmentStack: MutableList<BaseFragment> = ArrayList()

  /**
   * Replaced as a whole by loadSelected; after that, entries are matched by id and added or
   * removed in place.
   */
  var selectedOrgs: ArrayList<OfflineOrgListTable> = ArrayList()
  var selectedUsers: ArrayList<OfflineUserTable> = ArrayList()

  /**
   * Preselected user guids from the intent, looked up against the guid column in loadSelected.
   */
  @BindKey("SELECT_USER_LIST")
  private var selectedUserGuids: ArrayList<String> = ArrayList()

  /**
   * Preselected unit ids from the intent, looked up against the id column in loadSelected.
   */
  @BindKey("SELECT_LIST")
  private var selectedOrgIds: ArrayList<String> = ArrayList()

  /**
   * Used as the request code when launching and sent back as the last value of the SelectionEvent.
   */
  @BindKey("RESULT_CODE")
  var resultCode: Int = 0

  /**
   * Breadcrumb of units entered through pushOrgFragment; the root unit is not in it, and search
   * fragments add no entry.
   */
  private val unitLevels: MutableList<OfflineOrgListTable> = ArrayList()
  /**
   * Shows unitLevels as a horizontal breadcrumb that can be tapped.
   */
  private var levelAdapter = MultiTypeAdapter()

  override fun getLayoutViewId(): Int = R.layout.select_user_activity

  override fun initData() {
    fetchData()
  }

  override fun initView() {
    setTitle(
      when (selectType) {
        2 -> "单位选择"
        1 -> "成员选择"
        else -> "单位和成员选择"
      }
    )

    if (isLookUser) {
      setTitle("花名册")
      val bottomLayout: ConstraintLayout = findViewById(ViewIds.clBottom)
      UiHelper.setGone(bottomLayout)
    }
    levelAdapter.register(UnitLevelAdapter())
    levelAdapter.setOnItemClickListener(object : OnItemClickListener<OfflineOrgListTable> {
      override fun onItemClick(t: OfflineOrgListTable, position: Int) {
        // Number of back steps needed to reach the tapped unit, for example three levels A>B>C
        // with A tapped gives 3-1-0 = 2 presses, each popping one fragment and one level; tapping
        // the last entry gives 0, so nothing happens.
        val back = unitLevels.size - 1 - position
        (0 until back).forEach {
          this@SelectCompanyActivity.onBackPressed()
        }
      }
    })
    val levelTextView: RecyclerView = findViewById(ViewIds.tvSelectUnitLevel)
    levelTextView.layoutManager =
      LinearLayoutManager(this.getCxt(), RecyclerView.HORIZONTAL, false)
    levelTextView.adapter = levelAdapter
    val goBackLayout: LinearLayout = findViewById(ViewIds.lyComeBack)
    goBackLayout.setOnClickListener {
      this.onBackPressed()
    }
    val tvUserSelect = findViewById<TextView>(ViewIds.tvSelectUserCount)
    // The selections go to the preview through a sticky event; in user-only mode an empty unit
    // list is sent in place of selectedOrgs.
    tvUserSelect.setOnClickListener {
      val list = arrayListOf<Any>()
      val users = selectedUsers
      val orgs = if (selectType == 1) arrayListOf<OfflineOrgListTable>() else selectedOrgs
      SelectedListEvent(users, orgs).postSticky()
      SelectUserPreviewFragment.start(this, list)
    }
    val etSearch = findViewById<EditText>(ViewIds.etUserSearch)
    // Only the ACTION_DOWN of Enter is consumed and starts a search; all other keys, and Enter's
    // ACTION_UP, return false.
    etSearch.setOnKeyListener { _, keyCode, event ->
      if (KeyEvent.KEYCODE_ENTER == keyCode) {
        when (event.action) {
          KeyEvent.ACTION_DOWN -> {
            this.searchUser()
            return@setOnKeyListener true
          }
        }
      }
      return@setOnKeyListener false
    }
    val tvSelectUserSubmit = findViewById<TextView>(ViewIds.tvSelectUserSubmit)
    // Posts the current lists, whatever their size, and closes the picker.
    tvSelectUserSubmit.setOnClickListener {
      SelectionEvent(type, selectedUsers, selectedOrgs, resultCode).post()
      finish()
    }
  }

  private fun loadSelected() {
    // Both queries use SQL IN on the ids from the intent, so ids that match no row are simply
    // dropped.
    selectedOrgs = SQLite
      .select()
      .from(OfflineOrgListTable::class.java)
      .where(OfflineOrgListTable_Table.id.`in`(selectedOrgIds))
      .queryList() as ArrayList<OfflineOrgListTable>
    selectedUsers = SQLite
      .select()
      .from(OfflineUserTable::class.java)
      .where(OfflineUserTable_Table.guid.`in`(selectedUserGuids))
      .queryList() as ArrayList<OfflineUserTable>
    // Runs only after both lists are assigned, so the root fragment and the count see the
    // preselected rows.
    addRootFragment()
    updateSelectedCount()
  }

  /**
   * The text depends on selectType; for example, with both allowed, 2 units and 5 users give
   * 已选择:2个单位,5人.
   */
  private fun updateSelectedCount() {
    val tvSelectUserView = findViewById<TextView>(ViewIds.tvSelectUserCount)
    val sb = StringBuilder()
    when (selectType) {
      2 -> {
        sb.append("已选择:")
        sb.append(selectedOrgs.size)
        sb.append("个单位")
      }
      1 -> {
        sb.append("已选择:")
        sb.append(selectedUsers.size)
        sb.append("人")
      }
      else -> {
        sb.append("已选择:")
        sb.append(selectedOrgs.size)
        sb.append("个单位,")
        sb.append(selectedUsers.size)
        sb.append("人")
      }
    }
    tvSelectUserView.text = sb.toString()
  }

  /**
   * The joined string is used only to test whether unitLevels has any entries; the breadcrumb view
   * is shown when it does and hidden when it is empty.
   */
  private fun refreshUnitLevel() {
    val unitSb = StringBuilder()
    unitLevels.forEach {
      unitSb.append(it.name).append(">")
    }
    if (unitSb.isNotEmpty()) {
      // Drops the trailing ">" left by the loop, so A and B give A>B.
      unitSb.delete(unitSb.length - 1, unitSb.length)
      UiHelper.setVisible(findViewById(ViewIds.tvSelectUnitLevel))
    } else {
      UiHelper.setGone(findViewById(ViewIds.tvSelectUnitLevel))
    }
    levelAdapter.setItems(unitLevels)
    levelAdapter.notifyDataSetChanged()
    // Keeps the deepest level, which is the current unit, scrolled into view.
    findViewById<RecyclerView>(ViewIds.tvSelectUnitLevel).scrollToPosition(unitLevels.size - 1)
  }

  /**
   * Runs after the fragment manager has handled back, and updates the activity's own stack, depth
   * and breadcrumb to match; any exception in these steps is caught and ignored.
   */
  private fun popFragment() {

    try {
      val keyword = currentFragment.keyword
      fragmentStack.removeAt(fragmentDepth)
      // A null keyword marks a fragment pushed by pushOrgFragment, which added a breadcrumb level;
      // search fragments added none, so none is removed for them.
      if (keyword == null && unitLevels.isNotEmpty()) {
        unitLevels.removeAt(unitLevels.size - 1)
      }
      fragmentDepth--
      currentFragment = fragmentStack[fragmentDepth] as SelectUserFragment
      // The fragment now shown may display checks that changed on the deeper level, so it re-reads
      // the shared lists.
      currentFragment.syncCheckedState()
      // The back row is shown only below the root, at depth 1 or more.
      if (fragmentDepth < 1) {
        UiHelper.setGone(findViewById(ViewIds.lyComeBack))
      } else {
        UiHelper.setVisible(findViewById(ViewIds.lyComeBack))
      }
      refreshUnitLevel()
      val etSearch = findViewById<EditText>(ViewIds.etUserSearch)
      etSearch.setText("")
    } catch (e: Exception) {

    }
  }

  /**
   * The text read into selectedOrgId is the search keyword. If the current fragment is already a
   * search, it is reused with the new keyword; otherwise a search fragment scoped to the current
   * unit is pushed.
   */
  private fun searchUser() {
    hideInput()
    val etSearch = findViewById<EditText>(ViewIds.etUserSearch)
    val selectedOrgId = etSearch.text.toString()

    // The text is not trimmed, so only a truly empty field is refused.
    if (selectedOrgId.isEmpty()) {
      showToast("请输入搜索内容")
    } else {
      if (currentFragment.keyword != null) {
        currentFragment.keyword = selectedOrgId
        currentFragment.reloadData()
      } else {
        val builder = FragmentArgsBuilder.Builder.from(this)
        builder.fragment(SelectUserFragment::class.java)
        builder.putExtras(intent.extras)
        builder.putString("ORG_ID", currentFragment.orgId)
        builder.putString("KEYWORD", selectedOrgId)
        builder.withAnimation()
        builder.addToBackStack()
        currentFragment = builder.commit(R.id.flFragment) as SelectUserFragment
        // Depth and stack move together here, but unitLevels does not; popFragment relies on the
        // non-null keyword to skip removing a level.
        fragmentDepth++
        fragmentStack.add(currentFragment)
        // While a search is shown, the back row and the breadcrumb are hidden.
        UiHelper.setGone(findViewById(ViewIds.lyComeBack))
        UiHelper.setGone(findViewById(ViewIds.tvSelectUnitLevel))
      }
    }
  }

  private fun fetchData() {
    // The update-time row is keyed by the chosen company id joined with "system_org".
    val id = DraftCache.instance.choiceCompanyId.plus("system_org")
    val time = SQLite
      .select()
      .from(OfflineUnitUpdateTimeTable::class.java)
      .where(OfflineUnitUpdateTimeTable_Table.cacheId.eq(id))
      .querySingle()
    // With no update-time row, the offline data is loaded first, and the picker is built when that
    // load succeeds or fails, so the screen appears either way. Otherwise, existing rows are shown
    // at once and a refresh runs in the background, with its result and errors ignored.
    if (time == null) {
      addDispose(loadCachedOfflineData(this)
        .subscribe({
          loadSelected()
        }, {
          loadSelected()
        }))
    } else {
      loadSelected()
      addDispose(loadOfflineData(this)
        .subscribe({}, {}))
    }
  }

  /**
   * The root is not added to the back stack and leaves fragmentDepth at 0; the FIRST flag and the
   * chosen company id mark it as the top unit.
   */
  private fun addRootFragment() {
    val builder = FragmentArgsBuilder.Builder.from(this)
    builder.fragment(SelectUserFragment::class.java)
    builder.putExtras(intent.extras)
    builder.withAnimation()
    builder.putString("ORG_ID", DraftCache.instance.choiceCompanyId)
    builder.putBoolean("FIRST", true)
    currentFragment = builder.commit(R.id.flFragment) as SelectUserFragment
    fragmentStack.add(currentFragment)
  }

  /**
   * Receives a toggled row whose isCheck already holds the new state; rows are matched to the
   * selection by id. A checked row already present, or an unchecked row that is absent, changes
   * nothing except the count. Example: with maxSize 3 and 3 units chosen, a fourth check shows a
   * toast and syncCheckedState reverts the checkbox.
   */
  fun onSelectionChanged(t: Any) {
    when (t) {
      is OfflineOrgListTable -> {
        val selectedOrg = selectedOrgs.firstOrNull { it.id == t.id }
        if (selectedOrg != null) {
          if (!t.isCheck) {
            selectedOrgs.remove(selectedOrg)
          }
        } else {
          if (t.isCheck) {
            // Single-unit mode: the new unit replaces the old one, and the resync unchecks the old
            // one on screen. Users have no such case, so with maxSize 1 a second user is refused.
            if (maxSize == 1) {
              selectedOrgs.clear()
              selectedOrgs.add(t)
              currentFragment.syncCheckedState()
              updateSelectedCount()
              return
            }
            if (maxSize != -1 && selectedOrgs.size >= maxSize) {
              showToast("最多选择${maxSize}个单位")
              currentFragment.syncCheckedState()
              return
            }
            selectedOrgs.add(t)
          }
        }
      }

      is OfflineUserTable -> {
        val selectedUser = selectedUsers.firstOrNull { it.id == t.id }
        if (selectedUser != null) {
          if (!t.isCheck) {
            selectedUsers.remove(selectedUser)
          }
        } else {
          if (t.isCheck) {
            if (maxSize != -1 && selectedUsers.size >= maxSize) {
              showToast("最多选择${maxSize}个人")
              currentFragment.syncCheckedState()
              return
            }
            selectedUsers.add(t)
          }
        }
      }
    }
    updateSelectedCount()
  }

  /**
   * The superclass handles back first, popping the fragment back stack or leaving at the root;
   * popFragment then brings the activity's own state into line.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    popFragment()
  }

  override fun onClickLeft() {
    super.onClickLeft()
    hideInput()
  }

  override fun onDestroy() {
    super.onDestroy()
    hideInput()
  }

  /**
   * Called to enter a unit. The level is recorded before the fragment is built, so
   * refreshUnitLevel shows it as the last, current entry.
   */
  fun pushOrgFragment(orgListTable: OfflineOrgListTable) {
    unitLevels.add(orgListTable)
    val builder = FragmentArgsBuilder.Builder.from(this)
    builder.fragment(SelectUserFragment::class.java)
    builder.putExtras(intent.extras)
    builder.putString("ORG_ID", orgListTable.id)
    builder.withAnimation()
    builder.addToBackStack()
    currentFragment = builder.commit(R.id.flFragment) as SelectUserFragment
    fragmentDepth++
    fragmentStack.add(currentFragment)
    if (fragmentDepth >= 1) {
      UiHelper.setVisible(findViewById(ViewIds.lyComeBack))
    } else {
      UiHelper.setGone(findViewById(ViewIds.lyComeBack))
    }
    refreshUnitLevel()
  }

  /**
   * EventBus handler that removes a unit matched by id, does nothing if it is absent, then
   * refreshes the checks and the count.
   */
  @Subscribe
  fun removeOrgEvent(event: OfflineOrgListTable) {
    val find = selectedOrgs.find { it.id == event.id }
    find?.let {
      selectedOrgs.remove(it)
    }
    currentFragment.syncCheckedState()
    updateSelectedCount()
  }

  /**
   * Same as removeOrgEvent, but for users.
   */
  @Subscribe
  fun removeUserEvent(event: OfflineUserTable) {
    val find = selectedUsers.find { it.id == event.id }
    find?.let {
      selectedUsers.remove(it)
    }
    currentFragment.syncCheckedState()
    updateSelectedCount()
  }

  /**
   * Breadcrumb row: the last item, which is the current unit, hides its arrow and uses
   * text_color2; earlier items show the arrow in base_color.
   */
  class UnitLevelAdapter : SimpleItemDelegate<OfflineOrgListTable>() {

    override fun getItemViewType(pos: Int): Int =
      R.layout.select_user_level_item

    override fun bindViewHolder(vh: BaseViewHolder, data: OfflineOrgListTable) {
      val item = vh.itemView
      val tvUnitLevel: TextView = item.findViewById(ViewIds.tvUserName)
      tvUnitLevel.text = data.name
      val count = commonAdapter.getItemCount()
      if (vh.realPosition == count - 1) {
        val imgArrow: ImageView = item.findViewById(ViewIds.ivArrow)
        UiHelper.setGone(imgArrow)
        item.findViewById<TextView>(ViewIds.tvUserName).setTextColor(UiHelper.getColor(R.color.text_color2))
      } else {
        item.findViewById<TextView>(ViewIds.tvUserName).setTextColor(UiHelper.getColor(R.color.base_color))
        val imgArrow: ImageView = item.findViewById(ViewIds.ivArrow)
        UiHelper.setVisible(imgArrow)
      }
    }
  }

  companion object Launcher {
    /**
     * Exposes the companion as a static field so Java code can call the launch methods.
     */
    @JvmField
    val launcher: Launcher = this

    /**
     * start with the parameters whose bits are set in mask left at their defaults (Java callers).
     */
    fun startWithDefaults(l: Launcher, context: Activity, selectType: Int, maxSize: Int, selectList: ArrayList<String>?,
                          selectCompany: ArrayList<String>?, resultCode: Int, type: Int, mask: Int, marker: Any?) {
      // Each mask bit resets one argument to its default: 2 sets selectType to 1, 4 sets maxSize
      // to -1, 8 sets selectList to an empty list, 16 sets selectCompany to an empty list, and 64
      // sets type to 0. For example, mask 6 opens a user-only picker with no limit; a null
      // selectList also becomes an empty list.
      l.start(context, if (mask and 2 != 0) 1 else selectType, if (mask and 4 != 0) -1 else maxSize,
        if (mask and 8 != 0 || selectList == null) arrayListOf() else selectList,
        if (mask and 16 != 0) arrayListOf() else selectCompany, resultCode, if (mask and 64 != 0) 0 else type)
    }

    fun start(
      context: Activity,
      selectType: Int = 1, // 1 只能选人 2 只能选部门 3 部门和人
      maxSize: Int = -1, //最大选择数量, -1 不限
      selectList: ArrayList<String> = arrayListOf(),
      selectCompany: ArrayList<String>? = arrayListOf(),
      resultCode: Int,
      type: Int = 0
    ) {
      val intent = Intent(context, SelectCompanyActivity::class.java)
      val bundle = Bundle()
      bundle.putInt("SELECT_TYPE", selectType)
      bundle.putInt("MAX_SIZE", maxSize)
      bundle.putInt("TYPE", type)
      bundle.putInt("MAX_SIZE", maxSize)
      bundle.putInt("RESULT_CODE", resultCode)
      bundle.putSerializable("SELECT_USER_LIST", selectList)
      bundle.putSerializable("SELECT_LIST", selectCompany ?: arrayListOf<String>())
      intent.putExtras(bundle)
      context.startActivityForResult(intent, resultCode)
    }

    /**
     * Opens the read-only roster: LOOK_USER is set to true and the request code defaults to 0.
     */
    fun startLookUser(
      context: Fragment,
      selectType: Int = 1, // 1 只能选人 2 只能选部门 3 部门和人
      maxSize: Int = -1, //最大选择数量, -1 不限
      selectList: ArrayList<String> = arrayListOf(),
      selectCompany: ArrayList<String> = arrayListOf(),
      resultCode: Int = 0,
      type: Int = 0
    ) {
      val intent = Intent(context.activity, SelectCompanyActivity::class.java)
      val bundle = Bundle()
      bundle.putInt("SELECT_TYPE", selectType)
      bundle.putInt("MAX_SIZE", maxSize)
      bundle.putInt("TYPE", type)
      bundle.putInt("MAX_SIZE", maxSize)
      bundle.putInt("RESULT_CODE", resultCode)
      bundle.putBoolean("LOOK_USER", true)
      bundle.putSerializable("SELECT_USER_LIST", selectList)
      bundle.putSerializable("SELECT_LIST", selectCompany)
      intent.putExtras(bundle)
      context.startActivityForResult(intent, resultCode)
    }

    fun startFromFragment(
      context: Fragment,
      selectType: Int = 1, // 1 只能选人 2 只能选部门 3 部门和人
      maxSize: Int = -1, //最大选择数量, -1 不限
      selectList: ArrayList<String> = arrayListOf(),
      selectCompany: ArrayList<String> = arrayListOf(),
      resultCode: Int,
      type: Int = 0
    ) {
      val intent = Intent(context.activity, SelectCompanyActivity::class.java)
      val bundle = Bundle()
      bundle.putInt("SELECT_TYPE", selectType)
      bundle.putInt("MAX_SIZE", maxSize)
      bundle.putInt("TYPE", type)
      bundle.putInt("MAX_SIZE", maxSize)
      bundle.putInt("RESULT_CODE", resultCode)
      bundle.putSerializable("SELECT_USER_LIST", selectList)
      bundle.putSerializable("SELECT_LIST", selectCompany)
      intent.putExtras(bundle)
      context.startActivityForResult(intent, resultCode)
    }

    /**
     * startFromFragment as the safety forms call it, with the picked ids named. The position of the
     * entry that opened the picker comes back as the SelectionEvent's type, the request code as its
     * count.
     */
    fun startFromFragment(context: Fragment, type: Int = 1, mode: Int = -1, datas: List<String?>,
      groups: List<String?> = listOf(), requestCode: Int, position: Int) =
      startFromFragment(context, type, mode, ArrayList(datas.filterNotNull()), ArrayList(groups.filterNotNull()), requestCode, position)

    /**
     * Delegates to the position overload with position 0, so the SelectionEvent type is 0.
     */
    fun startFromFragment(context: Fragment, selectType: Int = 1, maxCount: Int = -1, selectedUserIds: List<String> = listOf(),
      selectedUnitIds: List<String> = listOf(), requestCode: Int) =
      startFromFragment(context, selectType, maxCount, selectedUserIds, selectedUnitIds, requestCode, 0)

    /**
     * Opens a user-only picker with no limit and no preselected units, with only the given users
     * preselected.
     */
    fun startFromFragment(context: Fragment, userIds: List<String>, requestCode: Int) =
      startFromFragment(context, datas = userIds, requestCode = requestCode, position = 0)
  }

}
