/*
 * Declares a single placement, CONTENT_BANNER.
 */
package com.mivorio.dev700274.app743783;

/**
 * Stand-in for the ad service's configuration: the placements that the screens name.
 */
final class AdConfig {
    enum AdPlacementType {
        CONTENT_BANNER
    }
}
