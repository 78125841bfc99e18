/*
 * Edits one free-text note stored under KEY_CRASH_DETAIL. The field opens with the saved text, and
 * tapping submit saves what is typed and closes the screen.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.PrefsHelper;
import unnamed.R;

/** Lets the user write down what happened before the app inside crashed, and keeps it. */
public class SetCrashDetailActivity extends Activity {
    /**
     * The preference key shared by the load and the save below.
     */
    public static final String KEY_CRASH_DETAIL = "crash_detail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText detail = new EditText(this);
        detail.setHint(R.string.crash_detail_hint);
        // The cast requires the stored value to be a String, and the default gives an empty field
        // on first use.
        detail.setText((String) PrefsHelper.get(this, KEY_CRASH_DETAIL, ""));
        layout.addView(detail);
        Button submit = new Button(this);
        submit.setText(R.string.submit);
        submit.setOnClickListener(v -> {
            // Only submit saves, so leaving with the back button discards the edits.
            PrefsHelper.put(this, KEY_CRASH_DETAIL, detail.getText().toString());
            finish();
        });
        layout.addView(submit);
        setContentView(layout);
    }
}
