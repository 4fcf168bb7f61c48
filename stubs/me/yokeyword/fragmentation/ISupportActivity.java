/** A small replacement for Fragmentation's ISupportActivity (not served here): what an activity hosting support fragments implements. */
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    /** Back press that no fragment took: pops the back stack or finishes. */
    void onBackPressedSupport();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();
}
