/*
 * Entry point to FragmentArgsBuilder.Builder: of wraps the activity in a Builder subclass that
 * adds nothing, so every chained call is inherited from the parent builder.
 */
package app.core.common;

import androidx.fragment.app.FragmentActivity;

import com.elnetra.work.app.FragmentArgsBuilder;

/**
 * 把 Fragment 放进 Activity 的容器：of(activity).setFragment(cls).putString(..).commit(containerId)。
 */
public final class FragmentArguments {

    private FragmentArguments() {
    }

    public static Builder of(FragmentActivity activity) {
        return new Builder(activity);
    }

    public static final class Builder extends FragmentArgsBuilder.Builder {
        Builder(FragmentActivity activity) {
            super(activity);
        }
    }
}
