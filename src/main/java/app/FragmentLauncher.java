/*
 * Gives a chainable front end to FragmentArgsBuilder.Builder. with(activity) builds a Request, and
 * setFragmentClass and setArguments forward to the inherited fragment and putExtras calls, each
 * returning the same Request. replace passes the container id to the inherited commit and returns
 * the Fragment that commit returns.
 */
package app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elnetra.work.app.FragmentArgsBuilder;

/**
 * 把 Fragment 放进 Activity 的容器：with(activity).setFragmentClass(cls).setArguments(bundle).replace(containerId)。
 */
public final class FragmentLauncher {

    private FragmentLauncher() {
    }

    public static Request with(FragmentActivity activity) {
        return new Request(activity);
    }

    public static final class Request extends FragmentArgsBuilder.Builder {
        Request(FragmentActivity activity) {
            super(activity);
        }

        public Request setFragmentClass(Class<?> fragmentClass) {
            fragment(fragmentClass);
            return this;
        }

        public Request setArguments(Bundle arguments) {
            putExtras(arguments);
            return this;
        }

        public Fragment replace(int containerId) {
            return commit(containerId);
        }
    }
}
