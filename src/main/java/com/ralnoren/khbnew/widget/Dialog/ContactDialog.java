/*
 * Shows a full-width contact dialog built from the dialog_contact layout, whose header can be
 * retitled or hidden and whose cancel view closes it; the header setters work only after onCreate,
 * which runs when the dialog is first shown.
 */
package com.ralnoren.khbnew.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

//联系我们
public class ContactDialog extends Dialog {
    /**
     * Null until initView runs inside onCreate, so setHeader and setHeaderVisibility need the
     * dialog created first.
     */
    private TextView mHeader;
    private TextView btnCancle;
    private ConfrimDialog.dialogItemClick mDialogItemClick;
    private String details;

    public ContactDialog(Context context) {
        super(context, R.style.dialogstyle);

    }

    public ContactDialog(Context context, String details) {
        super(context, R.style.dialogstyle);
        this.details = details;

    }

    public void setHeaderVisibility(int visibility) {
        mHeader.setVisibility(visibility);
    }

    public void setHeader(String header) {
        mHeader.setText(header);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact);
        // Width fills the screen while height follows the layout's content.
        this.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        initView();


    }

    private void initView() {
        mHeader = findViewById(R.id.tv_header);
        btnCancle = findViewById(R.id.tv_cancle);
        // Tapping cancel only dismisses; no callback is notified.
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


}
