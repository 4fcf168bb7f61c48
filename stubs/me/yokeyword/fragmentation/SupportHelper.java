/** A small replacement for Fragmentation's SupportHelper (not served here): finds support fragments in a FragmentManager. */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class SupportHelper {

    /** The support fragment added last, or null. */
    public static ISupportFragment getTopFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /** The added fragment of this class (fragments are tagged with their class name), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        Fragment tagged = fragmentManager.findFragmentByTag(fragmentClass.getName());
        if (fragmentClass.isInstance(tagged)) {
            return (T) tagged;
        }
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        return null;
    }
}
