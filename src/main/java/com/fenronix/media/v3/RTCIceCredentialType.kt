package com.fenronix.media.v3

enum class RTCIceCredentialType {
    password, oauth
}
