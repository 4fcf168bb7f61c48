/** A small replacement for Fragmentation's ISupportFragment (not served here): the callbacks a support fragment receives. */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();

    void onEnterAnimationEnd(Bundle savedInstanceState);

    /** Called the first time the fragment becomes visible after its view is created. */
    void onLazyInitView(Bundle savedInstanceState);

    void onNewBundle(Bundle args);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    FragmentAnimator onCreateFragmentAnimator();

    /** Returns true when the fragment took the back press. */
    boolean onBackPressedSupport();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
