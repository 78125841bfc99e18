/*
 * Builds and shows a modal dialog whose message holds two tappable, coloured link ranges, plus
 * cancel and confirm buttons. show() inflates the layout and wires both buttons to this object's
 * onClick. It then builds the spannable text, wraps the view in a DialogBuilder, sizes the options
 * layout from the screen width and displays the dialog. Each link opens AgreementActivity with a
 * different boolean extra. A button tap, if ClickThrottle lets it through, dismisses the dialog
 * and reports 1 for cancel or 2 for confirm through the optional IntListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.com.wechat.special.lib.AgreementActivity;

/**
 * 隐私协议弹窗
 */
public class AgreementDialog implements View.OnClickListener {

    /**
     * Assigned only in show(), so onClick and adjustHeight depend on show() having run first.
     */
    private DialogBuilder dialog;
    private TextView btnCancel;
    private TextView btnOk;
    private TextView tvMessage;
    private LinearLayout optionsLayout;
    private IntListener listener;
    /**
     * Both flags default to false and are passed to the DialogBuilder in show(), so back presses
     * and outside touches leave the dialog open unless they are changed.
     */
    private boolean cancelable = false;
    private boolean canceledOnTouchOutside = false;
    private View.OnClickListener clickListener = null;
    private int backgroundColor = Color.parseColor(ResultMessages.lookup(""));
    /**
     * Handed to dialog.show() together with the location, not to the builder.
     */
    private double cornerRadius = 8;
    private double elevation = 2;
    private boolean roundCorners = true;
    private Activity activity;
    private Context context;
    private View rootView;
    /**
     * Margin in dp on each side, converted to pixels in adjustHeight; scale divides the remaining
     * width to get the height.
     */
    private int margin = 44;
    private float scale = 0.75f;
    /**
     * Filled in place by adjustHeight on every show, so it always reflects the current display.
     */
    private DisplayMetrics metrics = new DisplayMetrics();

    /**
     * context is used to inflate views and start activities; activity is what the DialogBuilder
     * attaches to.
     */
    public AgreementDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Sets optionsLayout's height from the screen width alone, so it must run after show() has
     * looked up optionsLayout.
     */
    private void adjustHeight() {
        WindowManager wm = (WindowManager) context
                .getSystemService(ResultMessages.lookup(""));
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // Example: width 1080 px, and dpToPx turns 88 dp into 264 px, gives (1080 - 264) / 0.75 =
        // 1088 px, slightly taller than the screen is wide.
        int height = (int) ((width - DensityUtil.dpToPx(context, margin * 2)) / scale);
        optionsLayout.getLayoutParams().height = height;
    }

    @Override
    public void onClick(View v) {
        // The throttle is shared by every caller, so a tap within 3 s of any accepted tap is
        // dropped, and a double tap cannot dismiss twice or report two values.
        if (ClickThrottle.isThrottled()) return;
        if (v.getId() == AppResources.Id.btnCancel) {
            // The dialog closes before the listener is told, so a listener that reopens the dialog
            // runs after this one is gone.
            dialog.dismiss(2);
            // Read once into a local so the null check and the call see the same listener.
            IntListener listener = this.listener;
            if (listener != null) {
                listener.onValue(1);
            }
        } else if (v.getId() == AppResources.Id.btnOk) {
            dialog.dismiss(2);
            IntListener listener = this.listener;
            if (listener != null) {
                listener.onValue(2);
            }
        }
    }

    public void setListener(IntListener listener) {
        this.listener = listener;
    }

    public void show(int location) {
        rootView = LayoutInflater.from(context).inflate(
                AppResources.Layout.yinsixieyi_dialog, null);
        optionsLayout = rootView.findViewById(AppResources.Id.options_layout);
        btnCancel = rootView.findViewById(AppResources.Id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnOk = rootView.findViewById(AppResources.Id.btnOk);
        btnOk.setOnClickListener(this);
        tvMessage = rootView.findViewById(AppResources.Id.tvMessage);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String leadText = StringHelper.text("");
        String firstLinkText = ResultMessages.lookup("");
        String secondLinkText = StringHelper.text("");
        // One separator from ResultMessages sits between the two link texts; the offsets computed
        // below assume it is exactly one character long.
        ssb.append(leadText + firstLinkText + ResultMessages.lookup("") + secondLinkText + StringHelper.text(""));
        LinkSpan clickableSpan1 = new LinkSpan() {
            @Override
            public void onClick(View widget) {
                // The two spans differ only in the boolean extra, false here and true in the
                // second. NEW_TASK lets startActivity succeed even when context is not an
                // Activity.
                Intent intent = new Intent(AppHolder.getInstance().getContext(), AgreementActivity.class);
                intent.putExtra(ExtraKeysA.lookup(""), false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
        LinkSpan clickableSpan2 = new LinkSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(AppHolder.getInstance().getContext(), AgreementActivity.class);
                intent.putExtra(ExtraKeysB.lookup(""), true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };

        int start = leadText.length();
        // Example: lead length 10 and first link length 6 give a first range of [10,16); the one
        // separator character moves the second start to 17, and a second link of length 6 ends at
        // 23.
        int secondStart = start + firstLinkText.length() + 1;
        int secondEnd = secondStart + secondLinkText.length();

        ssb.setSpan(clickableSpan1, start, secondStart - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan2, secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan firstLinkColor = new ForegroundColorSpan(Color.parseColor(ResultMessages.lookup("")));
        ForegroundColorSpan secondLinkColor = new ForegroundColorSpan(Color.parseColor(StringHelper.text("")));

        ssb.setSpan(firstLinkColor, start, secondStart - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(secondLinkColor, secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what delivers taps on the text to the spans; the transparent
        // highlight hides the tint a tapped link would otherwise show.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setText(ssb);
        tvMessage.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        dialog = DialogBuilder.create(activity, AppResources.StringRes.b_close)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(canceledOnTouchOutside)
                .setBackgroundColor(backgroundColor)
                .setRoundCorners(roundCorners)
                .setView(rootView);

        // Runs after setView and before show, so the new height is already in place when the
        // dialog appears.
        adjustHeight();
        dialog.show(location, cornerRadius, elevation);
    }
}
