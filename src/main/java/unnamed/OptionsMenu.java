/*
 * Shows a popup dialog with three icon buttons that each launch a separate activity: crash
 * details, a fix-app screen or an app picker. showAt inflates the layout, sets this object as
 * click listener on each button, builds the dialog from the stored settings, sizes the options
 * panel from the screen width and then shows it. onClick dispatches by view id after a throttle
 * check. Only showAt sets the view fields, so updateLayoutHeight and the button fields depend on
 * it having run.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.com.wechat.special.lib.FixAppActivity;
import com.com.wechat.special.lib.SetCrashDetailActivity;
import com.solrolor.lib.selectapp.SelectAppActivity;

public class OptionsMenu implements View.OnClickListener {
    private boolean cancelable = false;
    private boolean autoDismiss = true;
    private View.OnClickListener closeListener = null;
    private int backgroundColor;
    private double cornerRadius = 8;
    private double elevation = 2;
    private boolean roundCorners = true;
    private boolean hidden;
    private DialogBuilder dialog;
    private View rootView;
    private ImageView backButton;
    private ImageView crashButton;
    private ImageView switchAppButton;

    /**
     * Uses the same context both for launching activities and for building the dialog;
     * Color.parseColor throws IllegalArgumentException if the resolved string is not a valid
     * color.
     */
    public OptionsMenu(final Context context) {
        backgroundColor = Color.parseColor(AppStrings.resolve(""));
        this.context = context;
        this.appContext = context;
    }

    private Context appContext;

    /**
     * Splits the two roles: context inflates views and starts activities, while appContext is
     * passed only to DialogBuilder.
     */
    public OptionsMenu(final Context context, Context appContext) {
        backgroundColor = Color.parseColor(AppContext.resolve(""));
        this.context = context;
        this.appContext = appContext;
    }

    private ImageView stopFrameButton;
    private LinearLayout optionsLayout;
    private LinearLayout optionsView;
    private Context context;

    private int marginDp = 44;
    private float heightRatio = 0.75f;
    private DisplayMetrics dm = new DisplayMetrics();

    /**
     * The height is the screen width minus twice marginDp in pixels, divided by heightRatio. For
     * example, a 1080-pixel-wide screen with a marginPx of 264 gives (1080 - 264) / 0.75 = 1088
     * pixels. The method reads optionsLayout, so it must run after showAt has found that view.
     */
    private void updateLayoutHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(AppStrings.resolve(""));
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int marginPx = DensityUtil.dpToPx(context, marginDp * 2);
        int calculatedHeight = (int) ((screenWidth - marginPx) / heightRatio);
        optionsLayout.getLayoutParams().height = calculatedHeight;
    }

    @Override
    public void onClick(View view) {
        // A throttled click is ignored before any id is checked.
        if (ClickThrottle.isThrottled()) {
            return;
        }
        if (view.getId() == AppResources.Id.back) {
            return;
        }
        if (view.getId() == AppResources.Id.crash) {
            Intent intent = new Intent(context, SetCrashDetailActivity.class);
            // This flag is needed because context may not be an Activity, and starting an activity
            // from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (view.getId() == AppResources.Id.stop_frame) {
            openFixApp();
        } else if (view.getId() == AppResources.Id.switchapp) {
            Intent intent = new Intent(context, SelectAppActivity.class);
            intent.putExtra(AppContext.resolve(""), true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openFixApp() {
        Intent intent = new Intent(context, FixAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void showAt(final int location) {
        rootView = LayoutInflater.from(context).inflate(AppResources.Layout.options_dialog_layout, null);
        optionsLayout = rootView.findViewById(AppResources.Id.options_layout);
        optionsView = rootView.findViewById(AppResources.Id.options_view);
        optionsView.setBackground(PopupBackground.create(context));
        crashButton = rootView.findViewById(AppResources.Id.crash);
        crashButton.setImageDrawable(DrawableHelper.getDrawable(context, AppContext.resolve("")));
        crashButton.setOnClickListener(this);
        switchAppButton = rootView.findViewById(AppResources.Id.switchapp);
        switchAppButton.setImageDrawable(DrawableHelper.getDrawable(context, AppStrings.resolve("")));
        switchAppButton.setOnClickListener(this);
        stopFrameButton = rootView.findViewById(AppResources.Id.stop_frame);
        stopFrameButton.setOnClickListener(this);
        stopFrameButton.setImageDrawable(DrawableHelper.getDrawable(context, AppContext.resolve("")));
        dialog = DialogBuilder.create(appContext, AppResources.StringRes.b_close)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(autoDismiss)
                .setBackgroundColor(backgroundColor)
                .setCloseListener(closeListener)
                .setRoundCorners(roundCorners)
                .setView(rootView);
        // Runs after the view lookups above because it writes the height in optionsLayout's layout
        // params, and it must finish before the dialog is shown.
        updateLayoutHeight();
        dialog.show(location, cornerRadius, elevation);
    }
}
