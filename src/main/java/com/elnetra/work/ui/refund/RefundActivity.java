/*
 * Generic host that shows a fragment named in its launching intent. It takes the title and a
 * fragment class name from the extras, creates that fragment through FragmentRouter and passes on
 * all intent extras as its arguments. The result is kept as RefundCreateFragment so that hideInput
 * can be forwarded to it.
 */
package com.elnetra.work.ui.refund;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.base.KeyboardResizer;
import com.elnetra.work.util.parse.BindKey;

import app.common.core.FragmentRouter;

/**
 * @description: 包层activity
 */
public final class RefundActivity extends BaseActivity {


    @BindKey("common_theme")
    private final int themeType;


    private RefundCreateFragment fragment;

    public RefundActivity() {
        // Always 1 as constructed, which picks the gray style below.
        themeType = 1;
    }

    @Override
    protected int getLayoutViewId() {

        // The theme is set here, inside the layout callback, before the layout id is returned.
        setTheme(themeType == 1 ? R.style.GrayTheme : R.style.WhiteTheme);

        return R.layout.common_activity;
    }

    @Override
    protected void initView() {

    }


    @Override
    public void hideInput() {
        super.hideInput();
        if (fragment != null) {
            fragment.hideInput();
        }
    }

    @Override
    public void initStatus() {

    }

    @Override
    protected void initData() {

        KeyboardResizer.assistActivity(this);

        String title = getIntent().getStringExtra("title");
        String fragmentClass = getIntent().getStringExtra("fragment");

        setTitle(title);


        try {

            FragmentRouter.FragmentBuilder builder = FragmentRouter.with(this);
            // A missing or unknown class name makes this throw, and the catch below shows a
            // failure toast.
            builder.fragment(Class.forName(fragmentClass));
            builder.args(this.getIntent().getExtras());
            // A fragment of any other type fails this cast and lands in the catch. The field then
            // stays null, and hideInput skips forwarding.
            fragment = (RefundCreateFragment) builder.into(R.id.fragment_content);

        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.open_fail));
        }

    }
}
