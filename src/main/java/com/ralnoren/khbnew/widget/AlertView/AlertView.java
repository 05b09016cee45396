package com.ralnoren.khbnew.widget.AlertView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A choice the user makes: an action sheet at the bottom of the screen or an alert in its middle, with a title, a
 * message, the choices (the "destructive" items) and a cancel item. The listener gets the position of the choice
 * tapped, -1 for cancel.
 */
public class AlertView {

    public enum Style {ActionSheet, Alert}

    public interface OnItemClickListener {
        void onItemClick(Object o, int position);
    }

    public static final int CANCELPOSITION = -1;

    private final Builder builder;
    private final Dialog dialog;

    private AlertView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (builder.title != null) {
            root.addView(text(context, builder.title, Gravity.CENTER, 17, null));
        }
        if (builder.message != null) {
            root.addView(text(context, builder.message, "left".equals(builder.messageGravity) ? Gravity.START : Gravity.CENTER, 14, null));
        }
        if (builder.destructive != null) {
            for (int i = 0; i < builder.destructive.length; i++) {
                int position = i;
                root.addView(text(context, builder.destructive[i], Gravity.CENTER, 16, v -> onItem(position)));
            }
        }
        if (builder.cancelText != null) {
            TextView cancel = text(context, builder.cancelText, Gravity.CENTER, 16, v -> onItem(CANCELPOSITION));
            if (builder.cancelTextColor != null) {
                cancel.setTextColor(Color.parseColor(builder.cancelTextColor));
            }
            root.addView(cancel);
        }
        dialog.setContentView(root);
        if (builder.style == Style.ActionSheet && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private TextView text(Context context, String text, int gravity, int size, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(gravity);
        view.setTextSize(size);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    private void onItem(int position) {
        dismiss();
        if (builder.onItemClickListener != null) {
            builder.onItemClickListener.onItemClick(this, position);
        }
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private Context context;
        private Style style = Style.Alert;
        private String title;
        private String message;
        private String messageGravity;
        private String cancelText;
        private String cancelTextColor;
        private String[] destructive;
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** The message, aligned "left" or in the middle. */
        public Builder setMessage(String message, String gravity) {
            this.message = message;
            this.messageGravity = gravity;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /** The colour of the cancel item, as "#rrggbb". */
        public Builder setCancelTextColor(String cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setDestructive(String... destructive) {
            this.destructive = destructive;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public AlertView build() {
            return new AlertView(this);
        }
    }
}
