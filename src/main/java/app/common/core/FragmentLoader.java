/*
 * Works like FragmentLauncher, with an extra putArg for single string arguments. Each setter
 * forwards to the inherited FragmentArgsBuilder.Builder method and returns this builder. into
 * hands the container id to the inherited commit and returns its Fragment.
 */
package app.common.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elnetra.work.app.FragmentArgsBuilder;

/**
 * 把 Fragment 放进 Activity 的容器：with(activity).fragment(cls).putArg(..).into(containerId)。
 */
public final class FragmentLoader {

    private FragmentLoader() {
    }

    public static Builder with(FragmentActivity activity) {
        return new Builder(activity);
    }

    public static final class Builder extends FragmentArgsBuilder.Builder {
        Builder(FragmentActivity activity) {
            super(activity);
        }

        public Builder setFragmentClass(Class<?> fragmentClass) {
            fragment(fragmentClass);
            return this;
        }

        public Builder setArguments(Bundle arguments) {
            putExtras(arguments);
            return this;
        }

        public Builder putArg(String key, String value) {
            putString(key, value);
            return this;
        }

        public Fragment into(int containerId) {
            return commit(containerId);
        }
    }
}
