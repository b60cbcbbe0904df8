/*
 * Static helpers that run fragment transactions through FragmentUtils with fixed animation sets:
 * add from the bottom, left or right or with a fade, replace with or without a fade, plus remove,
 * find and pop. Each animated add passes true to put the transaction on the back stack, and uses
 * the same in and out animations for entering and for popping. The overloads with a check flag add
 * only when the fragment FragmentUtils reports as top of the stack is absent or of another class.
 * The delayed variants post their work to a Handler on the calling thread.
 */
package cn.zennelia.base.utils;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.zennelia.base.R;

import com.blankj.utilcode.util.FragmentUtils;

/**
 * Describe: Fragment工具类
 */
public class MyFragmentUtilsWrapper {
    public static void addWithOutAnim(FragmentManager fragmentManager, Fragment fragment, int containerViewId, boolean isHide) {
        FragmentUtils.add(fragmentManager, fragment, containerViewId, false, isHide);
    }

    /**
     * With check set, the add is skipped when the top fragment has the same class. For example,
     * opening a second instance of the fragment class already on top does nothing, while an empty
     * stack always adds.
     */
    public static void addFromBottom(FragmentManager fm, Fragment fragment, int containerViewId, boolean check) {
        if (check) {
            Fragment topFragment = FragmentUtils.getTopInStack(fm);
            if (topFragment == null) {
                addFromBottom(fm, fragment, containerViewId);
            } else if (!topFragment.getClass().equals(fragment.getClass())) {
                addFromBottom(fm, fragment, containerViewId);
            }
        } else {
            addFromBottom(fm, fragment, containerViewId);
        }
    }

    /**
     * Shared by both addFromBottom overloads; the check variant delegates here once its test
     * passes.
     */
    public static void addFromBottom(FragmentManager fm, Fragment fragment, int containerViewId) {
        FragmentUtils.add(fm, fragment, containerViewId, true,
                R.anim.bottom_in,
                R.anim.bottom_out,
                R.anim.bottom_in,
                R.anim.bottom_out);
    }

    public static void addFromLeft(FragmentManager fm, Fragment fragment, int containerViewId) {
        FragmentUtils.add(fm, fragment, containerViewId, true,
                R.anim.anim_left_in_with_noalpha,
                R.anim.anim_left_out_with_noalpha,
                R.anim.anim_left_in_with_noalpha,
                R.anim.anim_left_out_with_noalpha);
    }

    /**
     * Same duplicate-class check as the bottom variant, with the left-side animations.
     */
    public static void addFromLeft(FragmentManager fm, Fragment fragment, int containerViewId, boolean check) {
        if (check) {
            Fragment topFragment = FragmentUtils.getTopInStack(fm);
            if (topFragment == null) {
                addFromLeft(fm, fragment, containerViewId);
            } else if (!topFragment.getClass().equals(fragment.getClass())) {
                addFromLeft(fm, fragment, containerViewId);
            }
        } else {
            addFromLeft(fm, fragment, containerViewId);
        }
    }

    public static void addFromFade(FragmentManager fm, Fragment fragment, int containerViewId) {
        FragmentUtils.add(fm, fragment, containerViewId, true,
                R.anim.anim_alpha_in,
                R.anim.anim_alpha_out,
                R.anim.anim_alpha_in,
                R.anim.anim_alpha_out);
    }

    public static void addFromFade(FragmentManager fm, Fragment fragment, int containerViewId, boolean check) {
        if (check) {
            Fragment topFragment = FragmentUtils.getTopInStack(fm);
            if (topFragment == null) {
                addFromFade(fm, fragment, containerViewId);
            } else if (!topFragment.getClass().equals(fragment.getClass())) {
                addFromFade(fm, fragment, containerViewId);
            }
        } else {
            addFromFade(fm, fragment, containerViewId);
        }
    }

    public static void addFromRight(FragmentManager fm, Fragment fragment, int containerViewId, boolean check) {
        if (check) {
            Fragment topFragment = FragmentUtils.getTopInStack(fm);
            if (topFragment == null) {
                addFromRight(fm, fragment, containerViewId);
            } else if (!topFragment.getClass().equals(fragment.getClass())) {
                addFromRight(fm, fragment, containerViewId);
            }
        } else {
            addFromRight(fm, fragment, containerViewId);
        }
    }

    public static void addFromRight(FragmentManager fm, Fragment fragment, int containerViewId) {
        FragmentUtils.add(fm, fragment, containerViewId, true,
                R.anim.anim_right_in_with_noalpha,
                R.anim.anim_right_out_with_noalpha,
                R.anim.anim_right_in_with_noalpha,
                R.anim.anim_right_out_with_noalpha);
    }

    public static void replaceWithNoAnim(FragmentManager fm, Fragment fragment, int containerViewId) {
        FragmentUtils.replace(fm, fragment, containerViewId);
    }

    /**
     * Passes false for the back stack; the four-argument overload lets the caller choose.
     */
    public static void replaceFade(FragmentManager fm, Fragment fragment, int containerViewId) {
        FragmentUtils.replace(fm, fragment, containerViewId, false, R.anim.anim_alpha_in,
                R.anim.anim_alpha_out,
                R.anim.anim_alpha_in,
                R.anim.anim_alpha_out);
    }

    public static void replaceFade(FragmentManager fm, Fragment fragment, int containerViewId, boolean addToBackStack) {
        FragmentUtils.replace(fm, fragment, containerViewId, addToBackStack, R.anim.anim_alpha_in,
                R.anim.anim_alpha_out,
                R.anim.anim_alpha_in,
                R.anim.anim_alpha_out);
    }

    public static void remove(Fragment fragment) {
        FragmentUtils.remove(fragment);
    }

    public static Fragment findFragment(FragmentManager fm, Class<? extends Fragment> fragmentClass) {
        return FragmentUtils.findFragment(fm, fragmentClass);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread. The Runnable keeps the fragment referenced until removal runs
     * 400 ms later.
     */
    public static void removeDelay(Fragment fragment) {
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        FragmentUtils.remove(fragment);
                    }
                },
                400L);
    }

    /**
     * Pops 300 ms after the call, on the calling thread's Looper as in removeDelay; the manager
     * stays referenced until then.
     */
    public static void popDelay(FragmentManager fragmentManager) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentUtils.pop(fragmentManager);
            }
        }, 300L);
    }

    public static void pop(FragmentManager manager) {
        FragmentUtils.pop(manager);
    }
}
