/** A small replacement for Fragmentation's SupportActivityDelegate (not served here): loads, replaces and pops the activity's support fragments and routes back presses. */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity support;
    private final FragmentActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentAnimator fragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        }
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // Nothing to set up after creation: fragments are restored by the FragmentManager itself.
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Returns true to swallow the event; touches are never blocked here. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /** Offers the press to the visible fragments, innermost child first, then to the activity. */
    public void onBackPressed() {
        if (!dispatchBackPressed(activeFragment(activity.getSupportFragmentManager()))) {
            support.onBackPressedSupport();
        }
    }

    public void onBackPressedSupport() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = support.onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /** Runs the action on the main thread after what is queued there now, e.g. pending commits. */
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Puts the fragment into the container as the root; one that is already added stays as it is. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        if (fragment.isAdded()) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Replaces the top fragment in its container, with the new fragment's animations. */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment top = (Fragment) SupportHelper.getTopFragment(fragmentManager);
        if (top == null) {
            throw new IllegalStateException("There is no fragment to replace; load a root fragment first");
        }
        Fragment fragment = (Fragment) toFragment;
        FragmentAnimator animator = toFragment.onCreateFragmentAnimator();
        if (animator == null) {
            animator = getFragmentAnimator();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit())
                .replace(top.getId(), fragment, fragment.getClass().getName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    private static boolean dispatchBackPressed(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (dispatchBackPressed(activeFragment(fragment.getChildFragmentManager()))) {
            return true;
        }
        return ((ISupportFragment) fragment).onBackPressedSupport();
    }

    /** The last added support fragment that is shown to the user, or null. */
    private static Fragment activeFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isResumed() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        return null;
    }
}
