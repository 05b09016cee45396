/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.ralnoren.khbnew.ui.login.event;

public class FinishWebEvent {
}
