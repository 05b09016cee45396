package com.fenronix.media

/**
 * Marks a host type value: "auto" | "user" | "cohost" | "none".
 */
@Retention(AnnotationRetention.SOURCE)
annotation class HostType
