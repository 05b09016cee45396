// Stand-in for Ping++ (com.pingplusplus.android.Pingpp, not served): billing is not rebuilt here. A payment
// opens PaymentActivity, which never pays: it answers "cancel" through onActivityResult (request
// REQUEST_CODE_PAYMENT, extras pay_result / error_msg / extra_msg). Only a test delivers another result.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0x7a1;

    public static void createPayment(Activity activity, String charge) {
        activity.startActivityForResult(new Intent(activity, PaymentActivity.class).putExtra("charge", charge),
                REQUEST_CODE_PAYMENT);
    }
}
