/*
 * Three lowercase constants, so each constant's name is exactly imports, all or none.
 */
package com.fenronix.media.handlers.sdp

enum class ServiceWorkerUpdateViaCache {
    imports,

    all,

    none,
}
