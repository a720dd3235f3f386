/*
 * Builds the main screen's side drawer. The drawer holds a header with the user's name, a
 * unit-organization line and an avatar, followed by menu entries made by pairing two resource
 * arrays by index. A click on an entry closes the drawer, then acts on the entry's label text: it
 * opens the logout, exit or reset dialog, or starts another screen. The user's organizations are
 * fetched to decide whether the switch button shows. Choosing a job switches membership on the
 * server, stores the refreshed login, switches the local database and posts events. initData needs
 * the headerView that initView creates, so initView has to run first.
 */
package com.elnetra.work.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.salmontech.elnetra.R
import com.elnetra.work.app.App
import com.elnetra.work.app.UserSession
import com.elnetra.work.data.CompanyJobsBean
import com.elnetra.work.data.LoginEntity
import com.elnetra.work.data.Result
import com.elnetra.work.db.SwitchCompanyUtil
import com.elnetra.work.db.elnetra.OrgListTable
import com.elnetra.work.db.elnetra.OrgListTable_Table
import com.elnetra.work.ui.base.BaseFragment
import com.elnetra.work.ui.grid.CommonGridActivity
import com.elnetra.work.ui.login.LoginActivity
import com.elnetra.work.ui.main.home.MenuAdapter
import com.elnetra.work.ui.setting.CommonFragmentActivity
import com.elnetra.work.ui.setting.NoticeSettingFragment
import com.elnetra.work.ui.setting.VersionInfoFragment
import com.elnetra.work.ui.user.UserInfoActivity
import com.elnetra.work.util.CacheCleaner
import com.elnetra.work.util.PreferenceHelper
import com.elnetra.work.widget.BaseImageView
import com.raizlabs.android.dbflow.config.FlowManager
import app.common.ViewIds
import app.common.request.RxSchedulers
import app.core.adapter.MultiTypeAdapter
import app.core.adapter.OnItemClickListener
import app.event.ConnectEvent
import app.event.ExitEvent
import app.event.TriggerEvent
import app.network.api.OrgMemberApi
import app.network.api.ReimbursementApi
import app.network.client.ApiFactory
import app.network.client.ResultMapper
import app.common.base.offline.quality.QualityApi
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.DialogAction
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * Serves as the adapter's click listener and as the JobChoiceListener handed to JobChoiceDialog,
 * so both menu clicks and job choices come back to this fragment.
 */
class LeftMenuFragment : BaseFragment(), OnItemClickListener<Any>, JobChoiceListener {
    
    /**
     * 侧边栏布局对象
     */
    private var drawerLayout: DrawerLayout? = null
    
    /**
     * 菜单列表
     */
    private var menuList: RecyclerView? = null
    
    /**
     * 列表headerView
     */
    private var headerView: View? = null
    
    /**
     * 列表headerView中的头像
     */
    private var headAvatar: BaseImageView? = null
    
    /**
     * 菜单项
     */
    private var menuItems: List<Pair<String, Int>> = arrayListOf()
    
    /**
     * 公司岗位列表
     */
    private val companyJobs: MutableList<CompanyJobsBean> = ArrayList()
    
    /**
     * 加载所有组织和岗位（异步）
     */
    fun loadCompanyJobs() {
        // Fetches the logged-in user's organizations by userGuid, and ResultMapper unwraps the
        // result. The subscription is registered through addDispose like every other request here.
        val service = ApiFactory.create(OrgMemberApi::class.java)
        
        addDispose(
            service.getOrgsOfUser(App.getInstance().loginEntity.userGuid)
                .map(ResultMapper<List<CompanyJobsBean>>())
                .compose(RxSchedulers.ioMain())
                .subscribe(
                    { orgs ->
                        companyJobs.clear()
                        // Clearing before adding means a repeated load replaces the list instead
                        // of piling up duplicates. On error the old contents stay and only a stack
                        // trace is printed.
                        companyJobs.addAll(orgs)
                        updateSwitchUserVisibility()
                    },
                    LoadErrorPrinter
                )
        )
    }
    
    /**
     * 更新切换账号按钮可见性
     */
    private fun updateSwitchUserVisibility() {
        val btnSwitchUser = headerView?.findViewById<TextView>(ViewIds.btnSwitchUser)
        // The button shows only with two or more organizations. For example, a size of 0 or 1
        // gives GONE and a size of 3 gives VISIBLE. initView calls this before any load, while the
        // list is still empty, so the button starts hidden.
        btnSwitchUser?.visibility = if (companyJobs.isEmpty() || companyJobs.size == 1) View.GONE else View.VISIBLE
    }
    
    /**
     * 显示退出程序的dialog
     */
    private fun showExitDialog() {
        // The positive action only cancels the dialog, posts ConnectEvent and finishes the
        // activity. Unlike exitApp, it neither clears data nor ends the process.
        val builder = MaterialDialog.Builder(activity!!)
        builder.title(R.string.dialog_tip)
        builder.content(R.string.dialog_tip_exit_app)
        builder.positiveText(R.string.exit)
        builder.negativeText(R.string.cancel)
        builder.onPositive(object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                dialog.cancel()
                ConnectEvent().post()
                activity!!.finish()
            }
        })
        builder.onNegative(DismissExitDialogListener)
        builder.build().show()
    }
    
    /**
     * 显示注销账号的dialog
     */
    private fun showLogoutDialog() {
        val builder = MaterialDialog.Builder(activity!!)
        builder.title(R.string.dialog_tip)
        builder.content(R.string.dialog_tip_exit_user_login)
        builder.positiveText(R.string.confirm)
        builder.negativeText(R.string.cancel)
        builder.onPositive(object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                // The session is cleared before the login screen starts. The host activity is then
                // finished so it leaves the back stack.
                UserSession.logout()
                LoginActivity.start(activity!!)
                activity!!.finish()
            }
        })
        builder.onNegative(DismissLogoutDialogListener)
        builder.build().show()
    }
    
    /**
     * 加载菜单项
     */
    private fun loadMenuItems() {
        // 得到菜单icon id
        val icons = resources.obtainTypedArray(R.array.menu_items_icon)
        
        // 得到菜单name
        val labels = resources.getStringArray(R.array.menu_item_name)
        
        // 组合两者
        menuItems = Observable.range(0, labels.size)
            .map { return@map Pair(labels[it], icons.getResourceId(it, 0)) }
            .toList()
            .blockingGet()
        
        // 释放TypeArray
        icons.recycle()
    }
    
    /**
     * 退出应用
     */
    private fun exitApp(): Nothing {
        
        // The return type is Nothing because exitProcess ends the process. The finally block makes
        // the event, the finish and the exit happen even if clearing the app data throws.
        try {
            CacheCleaner.clearAppData(requireActivity())
        } finally {
            ConnectEvent().post()
            activity!!.finish()
            exitProcess(0)
        }
    }
    
    /**
     * 显示删除应用缓存与数据的对话框
     */
    private fun showResetDataDialog() {
        val builder = MaterialDialog.Builder(activity!!)
        builder.title(R.string.dialog_tip)
        builder.content("重置数据会清空登录账号,以及本地数据缓存,并退出app需要手动重新打开App")
        builder.positiveText("确定清除")
        builder.negativeText("点错了")
        builder.onPositive(object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                // exitApp never returns, so the dialog is not dismissed first. The process ends
                // with the dialog still up.
                exitApp()
            }
        })
        builder.onNegative(DismissResetDialogListener)
        builder.build().show()
    }
    
    override fun onItemClick(data: Any, pos: Int) {
        
        // pos is used directly as an index into menuItems, so it must be the item's own index, not
        // offset by the header. The drawer closes for every entry before dispatch.
        val menu = menuItems[pos]
        drawerLayout!!.closeDrawers()
        // Branches match label strings from R.array.menu_item_name, so a label changed in
        // resources no longer reaches its branch. An unmatched label only closes the drawer.
        when (menu.first) {
            "注销" -> {
                showLogoutDialog()
            }
            
            "退出" -> {
                
                showExitDialog()
            }
            
            "个人信息" -> {
                UserInfoActivity.start(activity!!)
            }
            
            "版本信息" -> {
                CommonFragmentActivity.start(
                    activity,
                    VersionInfoFragment::class.java,
                    getString(R.string.version_info_title)
                )
            }
            
            "通知设置" -> {
                CommonFragmentActivity.start(
                    activity,
                    NoticeSettingFragment::class.java,
                    getString(R.string.notice_setting_title)
                )
            }
            
            "重置数据" -> {
                showResetDataDialog()
            }
            
            "统计表" -> {
                CommonGridActivity.launch(activity, 3, R.array.statistics_list, R.array.statistics_icon_list)
            }
        }
    }
    
    /**
     * 绑定用户信息
     */
    private fun bindUserInfo() {
        // Returns early and leaves the header untouched when loginUserInfoEntity is null. Any
        // other exception is printed and may leave the header partly bound. The name label, the
        // unit-organization label and the avatar all open the user info screen. onJobChosen calls
        // this again, which simply replaces the listeners and texts. For example, unit "A" and org
        // "B" show as "A-B".
        try {
            // 没有公司或者部门信息
            val loginUserInfo = App.getInstance().loginUserInfoEntity ?: return
            
            val login = App.getInstance().loginEntity
            // 姓名
            headerView?.findViewById<TextView>(ViewIds.name)?.text = login.userName
            // 点击进入用户信息页面
            headerView?.findViewById<TextView>(ViewIds.name)?.setOnClickListener {
                UserInfoActivity.start(activity!!)
            }
            headerView?.findViewById<TextView>(ViewIds.content)?.setOnClickListener {
                UserInfoActivity.start(activity!!)
            }
            headAvatar?.setOnClickListener {
                UserInfoActivity.start(activity!!)
            }
            // 布局 公司-部门
            headerView?.findViewById<TextView>(ViewIds.content)?.text =
                "${login.userUnitName}-${login.userOrgName}"
            // 头像
            headAvatar!!.loadImage(App.getInstance().loginUserInfoEntity.picture)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * 初始化组织岗位切换数据以及view
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        menuList = findView(R.id.list) as RecyclerView
        
        // The header is inflated against menuList with attachToRoot false. It takes the list's
        // layout params but is attached later through adapter.addHeaderView.
        headerView =
            LayoutInflater.from(activity).inflate(R.layout.layout_home_left_head, menuList, false)
        headAvatar = headerView!!.findViewById<BaseImageView>(R.id.head)
        
        val userName = headerView!!.findViewById<TextView>(R.id.name)
        val company = headerView!!.findViewById<TextView>(R.id.content)
        
        // 关闭按钮
        val closeBtn = headerView!!.findViewById<ImageView>(R.id.close)
        closeBtn.setOnClickListener {
            // The call uses ?., so it does nothing when no drawer was captured in onAttach.
            drawerLayout?.closeDrawers()
        }
        
        // 切换账号按钮
        val btnSwitchUser = headerView?.findViewById<TextView>(ViewIds.btnSwitchUser)
        btnSwitchUser?.setOnClickListener {
            // This fetches the organization list fresh on every tap instead of reusing
            // companyJobs, then opens JobChoiceDialog with this fragment as listener. Exceptions
            // raised while showing the dialog are ignored.
            val service = ApiFactory.create(OrgMemberApi::class.java)
            
            addDispose(
                service.getOrgsOfUser(App.getInstance().loginEntity.userGuid)
                    .map(ResultMapper<List<CompanyJobsBean>>())
                    .compose(RxSchedulers.ioMain())
                    .compose(RxSchedulers.ioMainBind(this))
                    .subscribe(
                        { orgs ->
                            try {
                                JobChoiceDialog(activity!!, orgs as MutableList<CompanyJobsBean>, this).show()
                            } catch (e: Exception) {
                            }
                        },
                        ThrowablePrinter
                    )
            )
        }
        // 初始化按钮可见性
        updateSwitchUserVisibility()
        
        // 异步加载公司岗位列表
        loadCompanyJobs()
        
        bindUserInfo()
    }
    
    /**
     * 根据组织信息切换组织
     */
    private fun switchCompany(
        companyTable: OrgListTable
    ) {
        // The chain fetches the quality list for orgId, but flatMap discards that result and only
        // uses its success to go on to switching the local database. DBFlow is then
        // re-initialised, and a 200 ms delay runs under a loading dialog. Any failure in the chain
        // shows switch_fail and stores nothing.
        val orgId = companyTable.orgid
        
        addDispose(
            QualityApi.getQualityList(0, orgId)
                // 切换本地数据库
                .flatMap {
                    SwitchCompanyUtil.switchCompany(orgId)
                }
                
                // 等待本地数据库切换完成
                .map(DatabaseResetMapper)
                .delay(200, TimeUnit.MILLISECONDS)
                .compose(
                    // dialog提示
                    RxSchedulers.ioMainLoading(this, R.string.switch_company_loading)
                )
                .subscribe({
                    
                    // The chosen company's id, name and orgId are saved before TriggerEvent and
                    // then ExitEvent are posted, so listeners of those events can read the new
                    // values.
                    UserSession.setChoiceCompanyId(companyTable.id)
                    
                    // 保存公司名称
                    PreferenceHelper.getInstance().putString("login_user_company_name", companyTable.name)
                    // save to the shared preferences
                    PreferenceHelper.getInstance().putInt("login_user_company", orgId)
                    
                    TriggerEvent().post()
                    ExitEvent().post()
                    
                }, {
                    showToast(R.string.switch_fail)
                })
        )
    }
    
    // 数据库切换后的处理
    private object DatabaseResetMapper : io.reactivex.functions.Function<String, String> {
        /**
         * DBFlow is initialised again against the switched database. The returned value is ignored
         * by the subscriber.
         */
        override fun apply(t: String): String {
            FlowManager.init(App.getInstance())
            return ""
        }
    }
    
    private object CompanyLoginFetcher : io.reactivex.functions.Function<String, io.reactivex.Flowable<Result<LoginEntity>>> {
        override fun apply(t: String): io.reactivex.Flowable<Result<LoginEntity>> {
            // The input is ignored and the current user's info is requested. This relies on
            // switchMemberOrg having already succeeded earlier in the chain, so the answer
            // reflects the new organization.
            return ApiFactory.create(ReimbursementApi::class.java).getUserInfo()
        }
    }
    
    /**
     * 当用户选择其他岗位时
     */
    override fun onJobChosen(job: CompanyJobsBean) {
        // job.orgId must be non-null. The chain switches membership, then fetches and unwraps the
        // new LoginEntity, and shows switch_fail if any step fails.
        val orgMemberApi = ApiFactory.create(OrgMemberApi::class.java)
        addDispose(
            orgMemberApi.switchMemberOrg(job.orgId!!)
                .map(ResultMapper<String>())
                .flatMap(CompanyLoginFetcher)
                .map(ResultMapper<LoginEntity>())
                .compose(RxSchedulers.ioMain())
                .subscribe({ loginEntity: LoginEntity ->
                    if (loginEntity.exists()) {
                        // exists() chooses update over save, so switching back to a known login
                        // does not insert a second row.
                        loginEntity.update()
                    } else {
                        loginEntity.save()
                    }
                    // 保存登录信息
                    App.getInstance().loginEntity = loginEntity
                    // The header is rebound only after App.loginEntity is replaced, so it shows
                    // the new unit and organization.
                    bindUserInfo()
                    // 数据库切换
                    val orgs = SQLite.select()
                        .from(OrgListTable::class.java)
                        .where(OrgListTable_Table.id.eq(loginEntity.userUnitId))
                        .queryList()
                    // switchCompany runs only when an OrgListTable row has id equal to userUnitId.
                    // Because it is asynchronous, the ExitEvent below fires before the switch
                    // finishes, and switchCompany posts another ExitEvent on success.
                    if (!orgs.isEmpty())
                        switchCompany(orgs.first())
                    ExitEvent().post()
                }, {
                    showToast(R.string.switch_fail)
                })
        )
    }
    
    /**
     * Error consumer for the switch-button request. Errors are only printed.
     */
    private object ThrowablePrinter : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }
    
    /**
     * Error consumer for loadCompanyJobs. Failures only print and leave companyJobs as it was.
     */
    private object LoadErrorPrinter : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }
    
    /**
     * 取消app退出
     */
    private object DismissExitDialogListener : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            // Only dismisses the dialog, so the app keeps running.
            dialog.dismiss()
        }
    }
    
    /**
     * 关闭注销人的dialog
     */
    private object DismissLogoutDialogListener : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            // Only dismisses the dialog, and the session stays logged in.
            dialog.dismiss()
        }
    }
    
    override fun getLayoutId(): Int {
        return R.layout.fragment_menu
    }
    
    override fun initData() {
        // Must run before the adapter is built. loadMenuItems assigns a new list to menuItems, so
        // loading it after MultiTypeAdapter took its reference would not reach the adapter.
        loadMenuItems()
        // 生成adapter
        val adapter = MultiTypeAdapter(menuItems)
        adapter.register(MenuAdapter::class.java)
        // headerView comes from initView and has to exist by this point.
        adapter.addHeaderView(headerView)
        adapter.setOnItemClickListener(this@LeftMenuFragment)
        
        // 设置adapter
        menuList!!.adapter = adapter
    }
    
    /**
     * 绑定activity, 得到侧边栏对象
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The drawer is captured only when the host is MainActivity. With any other host it stays
        // null.
        if (context is MainActivity) {
            drawerLayout = context.drawerLayout
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference lets the fragment stop holding the activity's drawer after
        // destruction.
        drawerLayout = null
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    /**
     * 解除dialog
     */
    private object DismissResetDialogListener : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            // Only dismisses the dialog. No data is cleared and the app keeps running.
            dialog.dismiss()
        }
    }
}
