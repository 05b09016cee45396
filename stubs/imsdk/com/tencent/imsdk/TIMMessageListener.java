// Stand-in for the Tencent IM SDK (com.tencent.imsdk) as the app calls it: its native library and cloud can't run here.
package com.tencent.imsdk;

import java.util.List;

/** Told of the messages that reach the logged-in user of a TIMManager. */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
