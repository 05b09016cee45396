/*
 * Gathers small value types exchanged over the protocol. Every class here except the interface has
 * defaults for all its constructor parameters, so each can be built with no arguments. The two
 * classes marked serializable can be decoded by kotlinx.serialization.
 */
package com.fenronix.media

@kotlinx.serialization.Serializable
data class ConsumerScore(var score: Double = 0.0, var producerScore: Double = 0.0)


 data class ConsumerLayers(var spatialLayer:Int = 0,var temporalLayer:Int = 0)

data class RRTCTrackEncoding(var rid:String = "",
                             var active: Boolean = true,
                             var cryptoKeyId: Boolean = true,
                             var dtx: Boolean = true,
                             var maxBitrate: Int = 0,
                             var maxFramerate: Int = 0,
                             var priority: String = "",
                             var networkPriority: String = "",
                             var spatialLayers: Int = 0,
                             var ssrc: Int = 0,
                             var temporalLayers: Int = 0)
@kotlinx.serialization.Serializable
data class ProtocolPeerAppData(var paused:Boolean = false ,var mouseDown:Boolean = false ,var mouseUp:Boolean = false ,var shareType:String = ShareType.None)



interface EventNotification{
    companion object {
        /**
         * Event name that LPeer.addProducer listens for to drop a closed producer from its list.
         */
        const val CLOSE :String = "@close";
    }
}

/**
 * The defaults describe an unencrypted packet with empty content.
 */
class PacketEncrypt(val isEncrypted: Boolean = false, val packet: String = "")
