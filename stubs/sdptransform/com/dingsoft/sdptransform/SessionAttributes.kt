// Stand-in for the com.dingsoft.sdptransform library (SDP parser/writer), which no registry serves.
package com.dingsoft.sdptransform

/** Session-level attribute values (Kotlin data classes: callers copy() them). */
open class SessionAttributes {
    /** a=group:<type> <mids> */
    data class Group(var type: String, var mids: String)

    /** a=msid-semantic: <semantic> <token> */
    data class MsidSemantic(var semantic: String, var token: String?)
}
