/*
 * Plain int constants from 0 to 3, and the helper here always reports ON_FINISH.
 */
package com.mivorio.dev700274.app743783;

/**
 * Stand-in for the ad service's triggers: when an interstitial may show.
 */
final class AdTrigger {
    static final int ON_ENTER = 0;
    static final int ON_EXIT = 1;
    static final int ON_PAUSE = 2;
    static final int ON_FINISH = 3;
}
