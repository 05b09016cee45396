// Stand-in for vivo push (com.vivo.push.IPushActionListener, not served).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
