/*
 * Shows one of two fixed texts in a scrolling view. A boolean intent extra picks the privacy
 * policy or the user agreement, and the window title is set to match.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.ExtraKeysB;

/** Shows the user agreement, or the privacy policy when the extra the agreement dialog puts is true. */
public class AgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as false, so an intent that does not carry it shows the user
        // agreement.
        boolean privacy = getIntent().getBooleanExtra(ExtraKeysB.lookup(""), false);
        setTitle(privacy ? "Privacy policy" : "User agreement");
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(privacy
                ? "The app sends your device's identifiers to its server to keep your order, "
                + "your login and your trial. It shares nothing else."
                : "The app runs a chosen app a second time. Paid use starts once the order "
                + "is paid; a trial can be used once per device.");
        // The ScrollView lets the text scroll when it is taller than the screen.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
