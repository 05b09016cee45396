package com.ralnoren.khbnew.ui.login.register;

/**
 * The same first step of registration or of a forgotten password under the name the "my" tab uses.
 */
public class RegisterFristActivity extends RegisterStep1Activity {
}
