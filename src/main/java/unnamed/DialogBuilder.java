/*
 * Setters are chained, then show builds a vertical box holding an optional title, the content view
 * and an optional close label, and puts it in a new Dialog. The builder keeps that Dialog, so
 * dismiss and close act on the last one shown, and a second show leaves the first dialog open and
 * out of reach. Setter calls made after show change nothing until show runs again.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The dialog every panel builds: a content view in a coloured, optionally rounded box. */
public class DialogBuilder {
    private final Context context;
    /**
     * A string resource id for the close label; 0, which create(context) passes, means no close
     * label is added.
     */
    private final int closeText;
    /**
     * Both flags default to true, so the back key and a touch outside dismiss the dialog unless
     * turned off.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean roundCorners = true;
    private int backgroundColor = Color.WHITE;
    private View.OnClickListener closeListener;
    private String title;
    private View view;
    /**
     * Stays null until show runs, so dismiss and close called before then do nothing.
     */
    private Dialog dialog;

    private DialogBuilder(Context context, int closeText) {
        this.context = context;
        this.closeText = closeText;
    }

    /**
     * Returns its argument cast to String, unchanged.
     */
    public static String decode(Object obj) {
        return (String) obj;
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context, 0);
    }

    public static DialogBuilder create(Context context, int closeText) {
        return new DialogBuilder(context, closeText);
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    public DialogBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public DialogBuilder setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
        return this;
    }

    public DialogBuilder setRoundCorners(boolean round) {
        this.roundCorners = round;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    /** location: a Gravity where positive, else centred; radius and elevation in dp. */
    public void show(int location, double cornerRadius, double elevation) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        if (roundCorners) {
            // The radius and elevation are in dp and go through DensityUtil: 8 dp at density 2 is
            // 16.5, so 16 px.
            background.setCornerRadius(DensityUtil.dpToPx(context, (float) cornerRadius));
        }
        box.setBackground(background);
        box.setElevation(DensityUtil.dpToPx(context, (float) elevation));
        // An empty or null title adds no title view, so the content view then sits first in the
        // box.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            box.addView(titleView);
        }
        // view must be set before show, because adding a null child throws; so does a view that
        // already has a parent.
        box.addView(view);
        if (closeText != 0) {
            TextView close = new TextView(context);
            close.setText(closeText);
            close.setOnClickListener(v -> {
                // The dialog is closed before the listener runs, so the listener sees it already
                // dismissed.
                close(null);
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
            });
            box.addView(close);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        // A transparent window background lets the box's own colour and rounded corners show in
        // place of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Gravity constants are positive, so 0 or a negative number keeps the window's default
        // centring, while Gravity.BOTTOM, for example, places it at the bottom.
        if (location > 0) {
            window.setGravity(location);
        }
        dialog.show();
    }

    /**
     * Dismisses the last dialog that show created; calling again once it is gone has no further
     * effect.
     */
    public void dismiss(int how) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Goes through dismiss, so the close label and outside callers close the dialog by the same
     * path.
     */
    public void close(String reason) {
        dismiss(0);
    }
}
