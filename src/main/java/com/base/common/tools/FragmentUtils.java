/*
 * Wraps FragmentManager transactions behind a fluent Builder and a few static shortcuts. Each
 * shortcut fills a fresh Builder and calls commit(). commit() turns the chosen action, container,
 * tag, animations, transition and back-stack name into one transaction. It then commits that
 * transaction allowing state loss. The remaining helpers look fragments up by tag and pop the back
 * stack, and neither lets an exception reach the caller.
 */
package com.base.common.tools;

import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

/**
 * Fragment 管理类
 */
public class FragmentUtils {

    /**
     * Always throws AssertionError, so the class is used only through its static members and
     * nested Builder.
     */
    public FragmentUtils() {
        throw new AssertionError("This class can not be instantiated!");
    }

    /**
     * 定义行为
     */
    public static class Action {
        /**
         * NONE is 0, which is also the default value of Builder.action, so a Builder that never
         * calls setAction behaves like an add.
         */
        public static final int NONE = 0;
        public static final int REPLACE = 1;
        public static final int ADD = 2;
        public static final int REMOVE = 3;
    }

    /**
     * Lint checks at compile time that setAction gets one of these four constants; other ints
     * still compile only if lint is off, and commit rejects them at runtime in its default branch.
     */
    @IntDef({Action.NONE, Action.REPLACE, Action.ADD, Action.REMOVE})
    public @interface FragmentAction {

    }

    /**
     * Fields are public and unchecked until commit(); for the int fields, 0 means "not set" and
     * switches that feature off.
     */
    public static class Builder {

        public FragmentManager manager;
        public int enterAnim;
        public int exitAnim;
        public int containerId;
        public int transition;
        public int action;
        public String tag;
        public Fragment fragment;
        public String backStackName;

        public Builder setManager(FragmentManager manager) {
            this.manager = manager;
            return this;
        }

        public Builder setEnterAnim(int enterAnim) {
            this.enterAnim = enterAnim;
            return this;
        }

        public Builder setExitAnim(int exitAnim) {
            this.exitAnim = exitAnim;
            return this;
        }

        public Builder setContainerId(int containerId) {
            this.containerId = containerId;
            return this;
        }

        public Builder setTransition(int transition) {
            this.transition = transition;
            return this;
        }

        public Builder setAction(@FragmentAction int action) {
            this.action = action;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setBackStackName(String backStackName) {
            this.backStackName = backStackName;
            return this;
        }

        public void commit() {
            // A new transaction is started on every commit, so manager must be set before this
            // call.
            FragmentTransaction ft = manager.beginTransaction();
            switch (action) {
                case Action.NONE:
                case Action.ADD:
                    // With containerId 0 the fragment is added without a parent view, for example
                    // a fragment that only holds state.
                    if (containerId != 0) {
                        ft.add(containerId, fragment, tag);
                    } else {
                        ft.add(fragment, tag);
                    }
                    break;
                case Action.REPLACE:
                    // This exception is thrown before the try block, so it reaches the caller and
                    // nothing is committed.
                    if (containerId == 0) {
                        throw new IllegalArgumentException("The action is replace,but the parentId is 0");
                    }
                    ft.replace(containerId, fragment, tag);
                    break;
                case Action.REMOVE:
                    // The tag is trimmed before lookup, so " menu " finds the fragment tagged
                    // "menu"; a blank tag throws, and an unknown tag still commits an empty
                    // transaction.
                    String copyTag = tag.trim();
                    if (TextUtils.isEmpty(copyTag)) {
                        throw new IllegalArgumentException("Tag can not be null or empty,when action is ACTION.REMOVE");
                    }
                    Fragment localFragment = manager.findFragmentByTag(copyTag);
                    if (localFragment != null) {
                        ft.remove(localFragment);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("no support action,the action is " + action);
            }
            // Custom animations are applied only when both resources are set; an enter animation
            // alone is ignored.
            if (enterAnim != 0 && exitAnim != 0) {
                ft.setCustomAnimations(enterAnim, exitAnim);
            }
            if (transition != 0) {
                ft.setTransition(transition);
            }
            // REMOVE transactions are never put on the back stack, and a null or empty name also
            // skips it.
            if (!TextUtils.isEmpty(backStackName) && action != Action.REMOVE) {
                ft.addToBackStack(backStackName);
            }
            // Only an explicit ADD calls show(); NONE adds the same way but without this call.
            if (action == Action.ADD) {
                ft.show(fragment);
            }
            // Commits even after the host saved its state; any exception thrown here is swallowed,
            // so the caller cannot tell whether the commit happened.
            try {
                ft.commitAllowingStateLoss();
            } catch (Exception e1) {
            }
        }

    }

    public static void addFragment(FragmentManager manager, int containerId, Fragment fragment, String tag) {
        new Builder().setManager(manager).setContainerId(containerId).setFragment(fragment)
                .setTag(tag).setAction(Action.ADD)
                .commit();

    }

    /**
     * The tag doubles as the back-stack name, so an empty tag adds the fragment without a
     * back-stack entry.
     */
    public static void addFragmentToBackStack(FragmentManager manager, int containerId, Fragment fragment, String tag) {
        new Builder().setManager(manager).setContainerId(containerId).setFragment(fragment).setTag(tag)
                .setAction(Action.ADD)
                .setBackStackName(tag).commit();
    }

    public static void replaceFragment(FragmentManager manager, int containerId, Fragment fragment, String tag) {
        new Builder().setManager(manager).setContainerId(containerId).setFragment(fragment).setTag(tag)
                .setAction(Action.REPLACE)
                .commit();
    }

    /**
     * Removes the fragment currently holding this tag, trimmed; a blank tag throws
     * IllegalArgumentException from commit().
     */
    public static void removeFragment(FragmentManager manager, String tag) {
        new Builder().setManager(manager).setTag(tag)
                .setAction(Action.REMOVE)
                .commit();
    }

    @Nullable
    public static <F extends Fragment> F findFragment(FragmentManager fm, String tag) {
        // The cast is unchecked, so a fragment of another type shows up as a ClassCastException
        // where the caller assigns the result.
        Fragment f = fm.findFragmentByTag(tag);
        if (f != null) {
            return (F) f;
        }
        return null;
    }

    public static void popBackStack(FragmentManager fm) {
        // popBackStack() only schedules the pop asynchronously; exceptions it throws, such as
        // after state is saved, are ignored.
        try {
            fm.popBackStack();
        } catch (Exception ignore) {
        }
    }
}
