// Stand-in for zxinglibrary's camera scanner (com.yzq.zxinglibrary.android.CaptureActivity, not served):
// the camera is a device, so this plain stand-in scans nothing and returns "cancelled" without data
// (a real scan returns the text in the extra "codedContent").
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
