/*
 * Builds a translucent overlay that holds a red, rounded, scrollable panel of white text rows, and
 * each row writes a value to shared preferences through PrefsHelper when tapped. The constructor
 * reads the display density before building, because every size and padding is given in dp and
 * scaled by it. The view does not attach itself: the caller adds it to parentContainer. A touch
 * that reaches the overlay itself removes it from that same container.
 */
package com.welnovo.lib;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.GetVerificationCodeRequest;
import com.solrolor.lib.bean.GetVerificationCodeResponse;

import unnamed.AppHolder;
import unnamed.PrefsHelper;
import unnamed.TextDecoder;
import unnamed.StringDecoderA;
import unnamed.Beauty4Keys;
import unnamed.RoundRectDrawable;

public class SetupViewRelativeLayout extends RelativeLayout {

    /**
     * Always refers to this view; it is kept as a field so the anonymous touch listener can name
     * the view it removes.
     */
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private Activity activity;
    private ViewGroup parentContainer;
    private TextView titleTextView;
    private TextView verifyTextView;
    /**
     * Multiplier from dp to pixels. At density 2.0 the 16 dp padding becomes 32 px and the 300 x
     * 400 dp panel becomes 600 x 800 px.
     */
    private float density;


    /**
     * parentContainer is used only to remove the overlay, so it should be the container the caller
     * adds this view to.
     */
    public SetupViewRelativeLayout(Activity activity, ViewGroup parentContainer) {
        super(activity);
        this.activity = activity;
        this.parentContainer = parentContainer;
        rootLayout = this;
        // Density must be known before buildLayout runs, since every dimension there is scaled by
        // it.
        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;

        buildLayout();

    }

    private void buildLayout() {
        rootLayout.setGravity(Gravity.CENTER);
        rootLayout.setBackgroundColor(Color.WHITE);
        // getBackground returns the color drawable created on the line above, so this call must
        // come after setBackgroundColor. Alpha 80 of 255 leaves the white backing mostly
        // see-through.
        rootLayout.getBackground().setAlpha(80);

        final ScrollView outerScrollView = new ScrollView(activity);
        outerScrollView.setVerticalScrollBarEnabled(true);

        contentLayout = new LinearLayout(activity);
        contentLayout.setVerticalScrollBarEnabled(true);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        RoundRectDrawable rectDrawable = new RoundRectDrawable(activity);
        rectDrawable.setCornerRadius(8.0f);
        rectDrawable.setColor(Color.RED);
        rectDrawable.setStroke(1, Color.WHITE);
        contentLayout.setBackgroundDrawable(rectDrawable);
        // Alpha 153 of 255 makes the red panel about 60 percent opaque.
        contentLayout.getBackground().setAlpha(153);
        contentLayout.setPadding((int) (16 * density), (int) (16 * density), (int) (16 * density), (int) (16 * density));

        // One params object sizes both the scroll view inside the root and the content layout
        // inside the scroll view.
        RelativeLayout.LayoutParams sysAppLayoutParams = new RelativeLayout.LayoutParams(
                (int) (300 * density),
                (int) (400 * density));

        outerScrollView.addView(contentLayout, sysAppLayoutParams);
        rootLayout.addView(outerScrollView, sysAppLayoutParams);

        titleTextView = new TextView(activity);
        titleTextView.setTextSize(22);
        titleTextView.setText(StringDecoderA.decode(""));
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setGravity(Gravity.CENTER);

        contentLayout.addView(titleTextView);


        TextView tx = new TextView(activity);
        tx.setTextSize(22);
        tx.setText(TextDecoder.decode(""));
        // Flips a stored boolean. It reads one key with a default of false and writes the negation
        // under a second key. When nothing is stored yet, the first tap writes true.
        tx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean payflag = (Boolean)PrefsHelper.get(AppHolder.getInstance().getContext(),GetVerificationCodeResponse.decode(""),false);
                PrefsHelper.put(AppHolder.getInstance().getContext(),Beauty4Keys.decode(""),!payflag);
            }
        });
        tx.setTextColor(Color.WHITE);
        tx.setGravity(Gravity.CENTER);
        contentLayout.addView(tx);

        tx = new TextView(activity);
        tx.setTextSize(22);
        tx.setText(StringDecoderA.decode(""));
        // Overwrites the preference under the decoded key with a constant string value.
        tx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.put(AppHolder.getInstance().getContext(),GetSplashADResponse.decode(""),"");
            }
        });
        tx.setTextColor(Color.WHITE);
        tx.setGravity(Gravity.CENTER);
        contentLayout.addView(tx);

        // Adds thirteen numbered rows, with labels running from 1 to 13 after the decoded prefix.
        for (int i = 0; i < 13; i++) {
            tx = new TextView(activity);
            tx.setTextSize(22);
            tx.setText(TextDecoder.decode("") + (i+1));
            // A final copy is captured because the anonymous listener cannot read the changing
            // loop variable. The third row, for example, stores the string "3".
            final int index = i + 1;
            tx.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefsHelper.put(AppHolder.getInstance().getContext(),GetVerificationCodeRequest.decode(""),""+index);
                }
            });
            tx.setTextColor(Color.WHITE);
            tx.setGravity(Gravity.CENTER);
            contentLayout.addView(tx);
        }

        // Returning true consumes the touch. Any touch delivered to the root detaches the whole
        // overlay, which makes it dismiss on tap.
        rootLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                parentContainer.removeView(rootLayout);
                return true;
            }
        });
    }
}
