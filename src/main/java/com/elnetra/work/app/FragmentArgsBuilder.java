/*
 * Creates a Fragment from a class and a Bundle of arguments, and can place it into an activity's
 * container. A Builder gathers the class, the argument entries and two flags through chained
 * calls. build creates the class by reflection and attaches the Bundle. commit calls build,
 * replaces the container's content in one transaction and runs that transaction at once. Only a
 * builder made by from(activity) can commit; one made by of(cls) has no activity and supports
 * build alone.
 */
package com.elnetra.work.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;

/**
 * 创建 Fragment 并带上参数：Builder.from(activity).fragment(cls).putString(..).commit(containerId) 把它放进
 * Activity 的容器；Builder.of(cls).put(..).build() 只创建（对话框 Fragment 自己 show）。
 */
public final class FragmentArgsBuilder {

    /**
     * The private constructor leaves the outer class as a holder for the nested Builder only.
     */
    private FragmentArgsBuilder() {
    }

    public static class Builder {
        /**
         * Null when the builder comes from of; commit dereferences it, so such a builder supports
         * only build.
         */
        private final FragmentActivity activity;
        private Class<?> fragmentClass;
        /**
         * Every put* call and putExtras write here, and build passes this Bundle to setArguments;
         * a later put with the same key overwrites an earlier one, including keys copied by
         * putExtras.
         */
        private final Bundle args = new Bundle();
        /**
         * When true, commit sets fade animations for enter, exit, pop enter and pop exit.
         */
        private boolean animation;
        /**
         * When true, commit adds the transaction to the back stack under the fragment class's
         * name.
         */
        private boolean backStack;

        protected Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public static Builder from(FragmentActivity activity) {
            return new Builder(activity);
        }

        public static Builder of(Class<?> fragmentClass) {
            // The activity is null here, so commit on this builder would throw a
            // NullPointerException at getSupportFragmentManager.
            return new Builder(null).fragment(fragmentClass);
        }

        public Builder fragment(Class<?> fragmentClass) {
            this.fragmentClass = fragmentClass;
            return this;
        }

        /**
         * Same as fragment; whichever of the two is called last decides the class.
         */
        public Builder setFragment(Class<?> fragmentClass) {
            return fragment(fragmentClass);
        }

        /**
         * Copies every key of the bundle; a null bundle adds nothing.
         */
        public Builder putExtras(Bundle extras) {
            if (extras != null) {
                args.putAll(extras);
            }
            return this;
        }

        public Builder putString(String key, String value) {
            args.putString(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            args.putBoolean(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            args.putInt(key, value);
            return this;
        }

        public Builder put(String key, Serializable value) {
            args.putSerializable(key, value);
            return this;
        }

        public Builder withAnimation() {
            animation = true;
            return this;
        }

        /**
         * The fragment takes the container's place; this is also what commit does by default.
         */
        public Builder replace() {
            // No state changes, because commit always uses replace.
            return this;
        }

        /**
         * Back then brings the container's previous fragment again.
         */
        public Builder addToBackStack() {
            backStack = true;
            return this;
        }

        /**
         * Creates the fragment with the arguments.
         */
        public Fragment build() {
            try {
                // newInstance needs an accessible no-argument constructor; a null class, a missing
                // constructor or a class that is not a Fragment (ClassCastException) all reach the
                // catch below.
                Fragment fragment = (Fragment) fragmentClass.newInstance();
                fragment.setArguments(args);
                return fragment;
            } catch (Exception e) {
                // The message names the class, or reads "cannot create null" when no class was
                // set.
                throw new IllegalArgumentException("cannot create " + fragmentClass, e);
            }
        }

        /**
         * Puts the fragment into the container at once, so it is attached when this returns.
         */
        public Fragment commit(int containerId) {
            // build runs first, so a class that cannot be created fails before any transaction is
            // begun.
            Fragment fragment = build();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            if (animation) {
                // The same fades serve the pop pair, so going back animates like going forward.
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out);
            }
            transaction.replace(containerId, fragment);
            if (backStack) {
                // The entry is named by the class name, so popBackStack(name, flags) can find it.
                transaction.addToBackStack(fragmentClass.getName());
            }
            transaction.commit();
            // Runs the committed transaction synchronously; without it the fragment would be added
            // only later on the main thread, after this method has returned it.
            activity.getSupportFragmentManager().executePendingTransactions();
            return fragment;
        }
    }
}
