/*
 * Has no fields; an instance of this type is itself the whole message.
 */
package com.ralnoren.khbnew.ui.home_all.event;

public class RefreshPrivateConfInfo {
}
