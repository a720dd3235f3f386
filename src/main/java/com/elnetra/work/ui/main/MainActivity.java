package com.elnetra.work.ui.main;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.UnreadMessageEntity;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.login.LoginActivity;

import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.UserService;
import app.core.common.refresh.OnRefreshListener;
import app.event.ExitEvent;
import app.event.SearchEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：标题栏、侧边栏（LeftMenuFragment）和首页宫格；首页的未读数由这里取（下拉刷新、切换岗位后重取）。
 */
public class MainActivity extends BaseActivity implements OnRefreshListener {

    public DrawerLayout drawerLayout;
    private HomeFragment homeFragment;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_main;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    protected void initView() {
        drawerLayout = findViewById(R.id.drawer_layout);
        setTitle(UserSession.getChoiceCompanyName());
        homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.left_menu, new LeftMenuFragment())
                .replace(R.id.home_content, homeFragment)
                .commitNow();
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    /**
     * 标题栏左侧打开侧边栏。
     */
    @Override
    protected void onClickLeft() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 取未完成的信息个数，交给首页显示。
     */
    @Override
    public void onRefresh() {
        addDispose(ApiClient.create(UserService.class)
                .getUnfinishedMsgCount(UserSession.getLoginUserId(), UserSession.getLoginUserCompany())
                .map(new ResultUnwrapFunction<UnreadMessageEntity>())
                .compose(RxSchedulers.<UnreadMessageEntity>ioMain())
                .subscribe(this::showMessageCounts, throwable -> {
                    throwable.printStackTrace();
                    onRefreshComplete();
                }));
    }

    private void showMessageCounts(UnreadMessageEntity counts) {
        homeFragment.updateMessageCounts(counts);
        onRefreshComplete();
    }

    @Override
    public void onRefreshComplete() {
        homeFragment.onRefreshComplete();
    }

    /**
     * 切换岗位或公司后：标题换成新公司，未读数重取。
     */
    @Subscribe
    public void onExit(ExitEvent event) {
        setTitle(UserSession.getChoiceCompanyName());
        onRefresh();
    }

    /**
     * 登录失效（服务器返回 202/203，网页的 loginOut）：会话已清掉，同注销一样回到登录页，主页关掉。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSessionEnded(SearchEvent event) {
        LoginActivity.start(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
