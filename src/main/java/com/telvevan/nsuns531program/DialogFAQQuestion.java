/*
 * The constructor only keeps the answer text. onCreate runs when the dialog is first shown; it
 * puts that text into the layout's message view and sizes the window. The only click handled is
 * the cancel button's, which dismisses the dialog.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows one FAQ answer in a scrollable text, with a button that closes it.
 */
public class DialogFAQQuestion extends Dialog implements View.OnClickListener {

    Activity activity;
    String message;
    TextView mMessage;
    Button mCancel;

    public DialogFAQQuestion(Activity a, String message) {
        super(a);
        this.activity = a;
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_faq_question);

        // The window takes the full screen width while its height follows the answer's length, and
        // the changed attributes have to be set back on the window to take effect.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        mMessage = (TextView) findViewById(R.id.message);
        mCancel = (Button) findViewById(R.id.cancel);
        mMessage.setText(message);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mCancel.getId()) {
            dismiss();
        }
    }
}
