/*
 * Builds and runs one fragment transaction. with() wraps an activity in a FragmentBuilder, and the
 * setters collect the fragment class, the arguments and the commit mode. into() then instantiates
 * the class reflectively, attaches the collected Bundle and replaces the content of the given
 * container. The builder holds all state until into(), nothing reaches the FragmentManager before
 * that call, and the setters may be called in any order.
 */
package lib.app.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

/**
 * 把一个 Fragment 放进 Activity 的容器：with(activity) 取得 FragmentBuilder，设好类和参数后 into(容器 id)。
 */
public final class FragmentLauncher {

    private FragmentLauncher() {
    }

    public static FragmentBuilder with(FragmentActivity activity) {
        return new FragmentBuilder(activity);
    }

    public static final class FragmentBuilder {

        private final FragmentActivity activity;
        /**
         * One Bundle collects every argument for the fragment; addArguments and putSerializable
         * both write into it, and a later key overwrites an earlier one with the same name.
         */
        private final Bundle arguments = new Bundle();
        private Class<?> fragmentClass;
        private boolean addToBackStack;
        private boolean now;

        FragmentBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        public FragmentBuilder setFragmentClass(Class<?> fragmentClass) {
            this.fragmentClass = fragmentClass;
            return this;
        }

        public FragmentBuilder addArguments(Bundle bundle) {
            if (bundle != null) {
                arguments.putAll(bundle);
            }
            return this;
        }

        public FragmentBuilder putSerializable(String key, Serializable value) {
            arguments.putSerializable(key, value);
            return this;
        }

        public FragmentBuilder setAddToBackStack(boolean addToBackStack) {
            this.addToBackStack = addToBackStack;
            return this;
        }

        /**
         * into 时立即提交（commitNow），不等下一帧。
         */
        public FragmentBuilder commit() {
            now = true;
            return this;
        }

        /**
         * 新建 Fragment（参数为之前放入的全部 extra）替换容器里的内容。
         */
        public Fragment into(int containerId) {
            try {
                // fragmentClass must be set before this call and must name a Fragment subclass
                // with an accessible no-argument constructor; the two reflective errors are
                // rethrown wrapped in IllegalStateException.
                Fragment fragment = (Fragment) fragmentClass.newInstance();
                fragment.setArguments(arguments);
                androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(containerId, fragment);
                // The back-stack branch takes precedence over commit(), because commitNow refuses
                // a transaction that is added to the back stack; with addToBackStack set, the
                // commit is always asynchronous.
                if (addToBackStack) {
                    transaction.addToBackStack(fragmentClass.getName());
                    transaction.commit();
                } else if (now) {
                    transaction.commitNow();
                } else {
                    transaction.commit();
                }
                return fragment;
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
