/*
 * Shows download progress in a dialog that the back key cannot dismiss. onCreate inflates the
 * layout and caches a SeekBar and a TextView, and setProgressBar then updates both together.
 */
package com.ralnoren.khbnew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

public class DialogDownProgress extends Dialog {

    private Context mContext;
    private TextView tvProgress;
    private SeekBar progressBar;

    public DialogDownProgress(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_downprogress);
        setCancelable(false);
        progressBar = (SeekBar) findViewById(R.id.progress);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
    }

    /**
     * Call this only after the dialog has been shown, because the views are found in onCreate. For
     * example, a value of 40 moves the bar to 40 and ends the label with "40%".
     */
    public void setProgressBar(int value) {
        progressBar.setProgress(value);
        tvProgress.setText("正在下载 " + value + "%");
    }
}
