/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.ralnoren.khbnew.ui.meeting_all.event;

public class RefreshConfEvent {
}
