/*
 * Static entry point only: from hands the activity to FragmentArgsBuilder.Builder.from, and the
 * builder it returns carries the rest of the chain.
 */
package common.frame.core;

import androidx.fragment.app.FragmentActivity;

import com.elnetra.work.app.FragmentArgsBuilder;

/**
 * 把 Fragment 放进 Activity 的容器：from(activity).setFragment(cls).putString(..).commit(containerId)。
 */
public final class FragmentHelper {

    /**
     * Holds only a static method, so no instances are made.
     */
    private FragmentHelper() {
    }

    public static FragmentArgsBuilder.Builder from(FragmentActivity activity) {
        return FragmentArgsBuilder.Builder.from(activity);
    }
}
