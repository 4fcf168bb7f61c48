// Stand-in for Pollfish's PollfishUserNotEligibleListener: told when the user is screened out.
package com.pollfish.interfaces;

public interface PollfishUserNotEligibleListener {
    void onUserNotEligible();
}
