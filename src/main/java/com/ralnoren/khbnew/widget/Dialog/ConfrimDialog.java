/*
 * Confirmation dialog with a details text, a submit button and a cancel button. The details string
 * is kept from the constructor and shown once onCreate inflates the layout. Submit calls the
 * optional dialogItemClick callback and then dismisses the dialog, while cancel only dismisses it.
 * Touching outside the dialog does not close it.
 */
package com.ralnoren.khbnew.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

public class ConfrimDialog extends Dialog {
    private TextView mHeader;
    private TextView tvDetails;
    private TextView btnSubmit;
    private TextView btnCancle;
    private String details;
    private dialogItemClick mDialogItemClick;

    public dialogItemClick getmDialogItemClick() {
        return mDialogItemClick;
    }

    public void setmDialogItemClick(dialogItemClick mDialogItemClick) {
        this.mDialogItemClick = mDialogItemClick;
    }

    public ConfrimDialog(Context context) {
        super(context, R.style.dialogstyle);

    }

    public ConfrimDialog(Context context, String details) {
        super(context, R.style.dialogstyle);
        this.details = details;

    }

    /**
     * mHeader is only assigned in initView, which onCreate runs. This method and setHeader
     * therefore work only after the dialog has been created; before that, the field is still null.
     */
    public void setHeaderVisibility(int visibility) {
        mHeader.setVisibility(visibility);
    }

    public void setHeader(String header) {
        mHeader.setText(header);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_in_confrim);
        setCanceledOnTouchOutside(false);

        initView();

        // With the one-argument constructor, details is null and the text view shows nothing.
        tvDetails.setText(details);


    }

    private void initView() {
        mHeader = findViewById(R.id.tv_header);
        tvDetails = findViewById(R.id.tv_details);
        btnSubmit = findViewById(R.id.tv_submit);
        btnCancle = findViewById(R.id.tv_cancle);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(v -> {
            if (mDialogItemClick != null) {
                mDialogItemClick.onSubmitClick();
            }
            // The dialog dismisses after the callback returns, whether or not a callback is set.
            dismiss();
        });

    }

    public interface dialogItemClick {
        void onSubmitClick();
    }

}
