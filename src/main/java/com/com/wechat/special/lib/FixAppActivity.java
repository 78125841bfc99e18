package com.com.wechat.special.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.R;

/** Restarts the app opened in the container when it stopped responding. */
public class FixAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView hint = new TextView(this);
        hint.setText(R.string.fix_app_hint);
        layout.addView(hint);
        Button fix = new Button(this);
        fix.setText(R.string.fix_app);
        fix.setOnClickListener(v -> {
            startActivity(new Intent().setClassName(this, "com.solrolor.lib.DoubleOpenActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        });
        layout.addView(fix);
        setContentView(layout);
    }
}
