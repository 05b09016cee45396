/*
 * Three bundle policies, written with underscores where WebRTC uses hyphens, such as max_bundle.
 */
package com.fenronix.media.v3

enum class RTCBundlePolicy {
    balanced, max_compat, max_bundle
}
