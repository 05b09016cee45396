// Stand-in for Ping++'s payment screen (com.pingplusplus.android.PaymentActivity, not served): billing is not
// rebuilt here, so every payment ends unpaid, as cancelled by the user.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent()
                .putExtra("pay_result", "cancel")
                .putExtra("error_msg", "user_cancelled")
                .putExtra("extra_msg", ""));
        finish();
    }
}
