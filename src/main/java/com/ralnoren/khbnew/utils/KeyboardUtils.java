/*
 * Static helpers for showing, hiding and toggling the soft keyboard. Each helper gets the
 * InputMethodManager from the view's context, and does nothing when that service is null.
 */
package com.ralnoren.khbnew.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * Makes the field focusable and focused, then sets the activity window's soft input mode to
     * always visible rather than calling the InputMethodManager directly.
     */
    public static void showSoftInputFromWindow(Activity mContext, EditText mEtSend) {
        //设置可获得焦点
        mEtSend.setFocusable(true);
        mEtSend.setFocusableInTouchMode(true);
        //请求获得焦点
        mEtSend.requestFocus();
        //调用系统输入法
        mContext.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested before showSoftInput because the input method is shown for the
            // focused view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

   
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view only supplies its window token, so any view attached to the same window
            // will work.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    
    public static void toggleSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flips the keyboard between shown and hidden, with the result depending on its
            // current state.
            imm.toggleSoftInput(0, 0);
        }
    }
}
