package com.ralnoren.khbnew.widget.TimeOrOptionSelector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of one to three lists of options (wheels) in a dialog at the bottom of the screen. The title bar is a
 * cancel button, the title and a submit button, or the layout the caller gives (setLayoutRes), whose buttons call
 * returnData() and dismiss(). returnData() hands the chosen positions to the OnOptionsSelectListener.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /** Sets up a custom title bar (its buttons) once it is inflated. */
    public interface CustomListener {
        void customLayout(View v);
    }

    private final Builder builder;
    private final Dialog dialog;
    private final LinearLayout wheels;
    private final List<NumberPicker> pickers = new ArrayList<>();
    private final View titleBar;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        if (builder.layoutRes != 0) {
            titleBar = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
            if (builder.customListener != null) {
                builder.customListener.customLayout(titleBar);
            }
        } else {
            titleBar = defaultTitleBar(builder.context, builder.titleText, builder.cancelText, builder.submitText,
                    v -> dismiss(), v -> {
                        returnData();
                        dismiss();
                    });
        }
        wheels = new LinearLayout(builder.context);
        wheels.setGravity(Gravity.CENTER);
        dialog = pickerDialog(builder.context, titleBar, wheels, builder.isDialog, builder.outSideCancelable);
    }

    /** The title bar over the wheels, in a dialog at the bottom of the screen (isDialog: in its middle). */
    static Dialog pickerDialog(Context context, View titleBar, View wheels, boolean isDialog, boolean outSideCancelable) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar);
        root.addView(wheels);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
        return dialog;
    }

    static LinearLayout defaultTitleBar(Context context, String title, String cancel, String submit,
                                        View.OnClickListener onCancel, View.OnClickListener onSubmit) {
        LinearLayout bar = new LinearLayout(context);
        Button btnCancel = new Button(context);
        btnCancel.setText(cancel == null ? context.getString(android.R.string.cancel) : cancel);
        btnCancel.setOnClickListener(onCancel);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        Button btnSubmit = new Button(context);
        btnSubmit.setText(submit == null ? context.getString(android.R.string.ok) : submit);
        btnSubmit.setOnClickListener(onSubmit);
        bar.addView(btnCancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnSubmit);
        return bar;
    }

    public void setPicker(List<?> options1) {
        setNPicker(options1, null, null);
    }

    /** Independent wheels (the second doesn't depend on the first); null lists are left out. */
    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        wheels.removeAllViews();
        pickers.clear();
        for (List<?> options : new List<?>[]{options1, options2, options3}) {
            if (options == null || options.isEmpty()) {
                continue;
            }
            NumberPicker picker = new NumberPicker(builder.context);
            String[] values = new String[options.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = String.valueOf(options.get(i));
            }
            picker.setDisplayedValues(values);
            picker.setMinValue(0);
            picker.setMaxValue(values.length - 1);
            picker.setWrapSelectorWheel(false);
            pickers.add(picker);
            wheels.addView(picker);
        }
    }

    /** Hands the positions chosen to the listener. */
    public void returnData() {
        int[] chosen = new int[3];
        for (int i = 0; i < pickers.size(); i++) {
            chosen[i] = pickers.get(i).getValue();
        }
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], titleBar);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean isDialog;
        private boolean outSideCancelable = true;
        private String titleText = "";
        private String cancelText;
        private String submitText;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /** Sizes and colours of the wheels and title bar: the platform's are kept. */
        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setTitleSize(int size) {
            return this;
        }

        public Builder setSubCalSize(int size) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
