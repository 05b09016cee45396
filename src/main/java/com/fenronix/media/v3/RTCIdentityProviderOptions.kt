/*
 * Carries optional identity provider settings as three nullable strings, unset by default.
 */
package com.fenronix.media.v3

class RTCIdentityProviderOptions {
    var usernameHint: String? = null
    var peerIdentity: String? = null
    var protocol: String? = null
}
