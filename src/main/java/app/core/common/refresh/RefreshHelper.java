/*
 * Ending a pull-to-refresh amounts to calling the view's initSuccess. Nothing else happens here.
 */
package app.core.common.refresh;

import com.elnetra.work.ui.base.BaseView;

/**
 * 下拉刷新结束时收起页面的加载状态。
 */
public final class RefreshHelper {

    private RefreshHelper() {
    }

    public static void finishRefresh(BaseView view) {
        view.initSuccess();
    }
}
