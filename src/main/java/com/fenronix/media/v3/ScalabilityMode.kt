/*
 * Holds mutable counts of spatial and temporal layers as one value.
 */
package com.fenronix.media.v3

/**
 * Being a data class, two instances are equal when both counts match.
 */
data class ScalabilityMode(
        var spatialLayers: Int,
        var temporalLayers: Int
)
