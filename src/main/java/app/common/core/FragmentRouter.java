/*
 * Creates a Fragment by reflection, attaches its arguments and places it in a container in one
 * synchronous step. The builder collects the class, an optional Bundle and three flags. into then
 * either replaces the container's fragment or hides the current one and adds the new one on top.
 * It commits so that the change has run before into returns.
 */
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
        private boolean addToBackStack;
        private boolean animated;
        private boolean hideCurrent;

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

        /**
         * Creates the Bundle on first use. If args(bundle) was called earlier, values go into the
         * caller's Bundle, and a later args call discards everything put so far.
         */
        public FragmentBuilder put(String key, java.io.Serializable value) {
            if (args == null) {
                args = new Bundle();
            }
            args.putSerializable(key, value);
            return this;
        }

        public FragmentBuilder setAddToBackStack(boolean addToBackStack) {
            this.addToBackStack = addToBackStack;
            return this;
        }

        public FragmentBuilder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        /**
         * 新的 Fragment 加在容器里当前那个之上，当前的只隐藏不移除。
         */
        public FragmentBuilder hideCurrent() {
            this.hideCurrent = true;
            return this;
        }

        public Fragment into(int containerId) {
            Fragment fragment;
            try {
                // Needs a public no-argument constructor. A reflection failure becomes
                // IllegalStateException, and a class that is not a Fragment fails the cast with
                // ClassCastException.
                fragment = (Fragment) fragmentClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            fragment.setArguments(args);
            androidx.fragment.app.FragmentManager manager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            if (animated) {
                // The four arguments are enter, exit, pop enter and pop exit, so going back uses
                // the same fade.
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out);
            }
            // Looked up before this transaction runs, so it is the fragment in the container right
            // now, or null if the container is empty; with null, hideCurrent falls back to
            // replace.
            Fragment current = manager.findFragmentById(containerId);
            if (hideCurrent && current != null) {
                transaction.hide(current).add(containerId, fragment);
            } else {
                transaction.replace(containerId, fragment);
            }
            // commitNow cannot be used for a transaction added to the back stack. This path
            // therefore commits and then runs pending transactions at once, which gives the same
            // synchronous result. The class name becomes the back stack entry's name.
            if (addToBackStack) {
                transaction.addToBackStack(fragmentClass.getName()).commit();
                manager.executePendingTransactions();
            } else {
                transaction.commitNow();
            }
            return fragment;
        }
    }
}
