package com.fenronix.media

/**
 * Defaults describe a peer with no host role and nothing shared.
 */
class PeerAppData {
    var isOwner = false
    var raiseHandState = false
    var displayName = ""
    var imAccount = ""//云信的account;
    var audioList = java.util.ArrayList<PeerDevice>()
    var videoList = java.util.ArrayList<PeerDevice>()
    var host = "none" // "auto" | "user" | "cohost" | "none"
    var share = "none" // "whiteboard" | "document" | "webpage" | "application" | "none"
    var device = AndroidDevice()
}
