/*
 * Three lowercase constants, so each constant's name() returns exactly the spelled value.
 */
package com.fenronix.media.v3

enum class ServiceWorkerUpdateViaCache {
    imports, all, none
}
