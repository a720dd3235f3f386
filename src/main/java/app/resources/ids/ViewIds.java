package app.resources.ids;

import com.salmontech.elnetra.R;

/**
 * View ids of the url page (UrlActivity), by the names its code uses.
 */
public final class ViewIds {

    public static final int normalToolbar = R.id.normalToolbar;

    public static final int mWebView = R.id.mWebView;

    private ViewIds() {
    }
}
