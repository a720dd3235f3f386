/*
 * Builds a Fragment through the activity's FragmentFactory and gives it a Bundle built from
 * putExtra and putExtras. It then schedules an add or replace transaction. Unlike FragmentRouter,
 * commit is asynchronous: the returned Fragment is not yet attached when commit returns.
 */
package app.common.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * 在 Activity 的容器里显示 Fragment：Navigator.with(activity) 设好 Fragment 类和参数后 commit(容器 id)。
 */
public final class Navigator {

    private Navigator() {
    }

    public static Builder with(FragmentActivity activity) {
        return new Builder(activity);
    }

    public static final class Builder {
        private final FragmentActivity activity;
        /**
         * Created up front, so the fragment always receives a Bundle, empty when nothing was put.
         * putExtras merges into it, with later keys overwriting earlier ones.
         */
        private final Bundle arguments = new Bundle();
        private Class<? extends Fragment> fragmentClass;
        private boolean replace;
        /**
         * Defaults to on; setAnimate(false) skips the open transition.
         */
        private boolean animate = true;
        private boolean addToBackStack;

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setFragment(Class<? extends Fragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
            return this;
        }

        public Builder putExtra(String key, String value) {
            arguments.putString(key, value);
            return this;
        }

        /**
         * null 时不加任何参数
         */
        public Builder putExtras(Bundle extras) {
            if (extras != null) {
                arguments.putAll(extras);
            }
            return this;
        }

        /**
         * 替换容器里已有的 Fragment，否则叠加
         */
        public Builder replace() {
            this.replace = true;
            return this;
        }

        public Builder setAnimate(boolean animate) {
            this.animate = animate;
            return this;
        }

        /**
         * 返回键回到上一个 Fragment
         */
        public Builder addToBackStack() {
            this.addToBackStack = true;
            return this;
        }

        public Fragment commit(int containerId) {
            // Going through the FragmentFactory lets a custom factory on the manager supply
            // constructor arguments; the default factory needs a public no-argument constructor.
            // setFragment must have been called first.
            Fragment fragment = activity.getSupportFragmentManager().getFragmentFactory()
                    .instantiate(activity.getClassLoader(), fragmentClass.getName());
            fragment.setArguments(arguments);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            if (animate) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            }
            if (replace) {
                transaction.replace(containerId, fragment);
            } else {
                // Without replace(), the new fragment is added on top and the existing one stays
                // in the container.
                transaction.add(containerId, fragment);
            }
            if (addToBackStack) {
                transaction.addToBackStack(fragmentClass.getName());
            }
            // commit only schedules the transaction, and it throws IllegalStateException if called
            // after the activity has saved its state.
            transaction.commit();
            return fragment;
        }
    }
}
