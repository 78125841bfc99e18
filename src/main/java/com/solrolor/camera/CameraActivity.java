/*
 * Shows a black screen with one button at the bottom centre. Each tap builds a BeautyPanel and
 * asks it to build its dialog at the bottom.
 */
package com.solrolor.camera;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import unnamed.BeautyPanel;
import unnamed.R;

/** The beauty-camera screen; the camera picture itself is not drawn here. Its button opens the beauty panel. */
public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout screen = new FrameLayout(this);
        screen.setBackgroundColor(Color.BLACK);
        Button beauty = new Button(this);
        beauty.setText(R.string.beauty);
        // Each tap creates a new BeautyPanel, passing the application context first and this
        // activity second.
        beauty.setOnClickListener(v -> new BeautyPanel(getApplicationContext(), this).buildDialog(Gravity.BOTTOM));
        screen.addView(beauty, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(screen);
    }
}
