// Stand-in for the QQ open SDK's Constants (com.tencent.connect.common, not served): the request codes of
// its sign-in screens.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_API = 10100;
}
