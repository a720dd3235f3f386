package app.common.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 把一个 Fragment 放进 Activity 的容器：with(activity).fragment(cls).args(bundle).into(containerId)。
 */
public class FragmentRouter {

    public static FragmentBuilder with(FragmentActivity activity) {
        return new FragmentBuilder(activity);
    }

    public static class FragmentBuilder {
        private final FragmentActivity activity;
        private Class<?> fragmentClass;
        private Bundle args;

        FragmentBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        public FragmentBuilder fragment(Class<?> fragmentClass) {
            this.fragmentClass = fragmentClass;
            return this;
        }

        public FragmentBuilder args(Bundle args) {
            this.args = args;
            return this;
        }

        public Fragment into(int containerId) throws Exception {
            Fragment fragment = (Fragment) fragmentClass.newInstance();
            fragment.setArguments(args);
            activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
            return fragment;
        }
    }
}
