/*
 * Lists two worker kinds, classic and module, named in lowercase.
 */
package com.fenronix.media.v3

enum class WorkerType {
    classic,
    module

}
