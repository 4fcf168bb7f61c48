/** A small replacement for Fragmentation's SupportFragmentDelegate (not served here): tracks when a support fragment is visible and calls its lazy-init, visibility and animation callbacks. */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Unlike Fragmentation's delegate, this one cannot start or pop fragments or pass results between
 * them, so nothing here ever calls onFragmentResult.
 */
public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentActivity activity;
    private Bundle savedInstanceState;
    private boolean resumed;
    private boolean supportVisible;
    /** True until onLazyInitView has run for the current view. */
    private boolean firstVisible = true;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public void onAttach(Activity activity) {
        // Any FragmentActivity is accepted. Fragmentation throws when the activity does not
        // implement ISupportActivity, while this stub only casts, so a non-FragmentActivity fails
        // with ClassCastException.
        this.activity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    /** Loads the enter animation so that its end can be reported through onEnterAnimationEnd. */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (!enter) {
            return null;
        }
        Runnable enterEnd = () -> support.onEnterAnimationEnd(savedInstanceState);
        if (nextAnim == 0) {
            handler.post(enterEnd);
            return null;
        }
        Animation animation = AnimationUtils.loadAnimation(fragment.getContext(), nextAnim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                handler.post(enterEnd);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        return animation;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.savedInstanceState = savedInstanceState;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Nothing of its own to keep: the FragmentManager saves the hidden state.
    }

    public void onResume() {
        resumed = true;
        updateVisible();
    }

    public void onPause() {
        resumed = false;
        updateVisible();
    }

    public void onDestroyView() {
        // A new view gets its own lazy init.
        firstVisible = true;
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisible();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateVisible();
    }

    // The defaults of the fragment callbacks: nothing to do.

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onNewBundle(Bundle args) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    /** The host activity's animator; null while the fragment is not attached. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return activity instanceof ISupportActivity ? ((ISupportActivity) activity).getFragmentAnimator() : null;
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    /** Visible while resumed, shown, hinted visible and inside a visible parent. */
    void updateVisible() {
        Fragment parent = fragment.getParentFragment();
        boolean parentVisible = parent == null || (parent instanceof ISupportFragment
                ? ((ISupportFragment) parent).isSupportVisible()
                : !parent.isHidden() && parent.getUserVisibleHint());
        boolean visible = resumed && !fragment.isHidden() && fragment.getUserVisibleHint() && parentVisible;
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                support.onLazyInitView(savedInstanceState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment) {
                    ((ISupportFragment) child).getSupportDelegate().updateVisible();
                }
            }
        }
    }
}
