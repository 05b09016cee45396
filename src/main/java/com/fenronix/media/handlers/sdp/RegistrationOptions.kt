/*
 * Holds nullable scope, worker type and update-via-cache options for a registration.
 */
package com.fenronix.media.handlers.sdp

class RegistrationOptions {
    var scope: String? = null
    var type: WorkerType? = null
    var updateViaCache: ServiceWorkerUpdateViaCache? = null
}
