/*
 * Builds and shows a payment dialog, and routes its clicks. showDialog inflates the layout, binds
 * every view and reads a fresh PayStatus. From it, it picks which pay-method rows are shown and
 * fills up to three option views from the pay info list. It then configures a DialogBuilder and
 * shows it. Clicks come back through onClick: the two pay-method buttons set selectedPayType, and
 * the three option views call startPayment. startPayment closes the dialog and starts PayActivity
 * with a Bundle built from the chosen entry and pay type. onClick, startPayment and dismissDialog
 * rely on the views, payStatus and dialog that showDialog sets, so showDialog must run first. When
 * showPayOptions is false, a Handler loop keeps checking the pay status after the dialog is shown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.com.wechat.special.lib.WebViewActivity;
import com.umeng.analytics.MobclickAgent;
import com.solrolor.lib.bean.GetVerificationCodeResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.pay.PayActivity;

import java.util.List;

/**
 * Registered as the click listener of both pay-method buttons, all three option views and the
 * agreement text view in showDialog.
 */
public class VipDialog implements View.OnClickListener
{
    private View alipayLayout;
    private ImageView alipayBtn;
    private ImageView alipayImg;
    private TextView alipayTxt;
    private View contentView;
    /**
     * Passed to setCanceledOnTouchOutside. No shown code changes it from false.
     */
    private boolean cancelOnTouchOutside;
    /**
     * Used to inflate the layout, load drawables, read the package name and log events.
     * hostContext is the one that owns the dialog window.
     */
    private Context context;
    private double cornerRadius;
    private int dpHeight;
    private boolean roundCorners;
    /**
     * Holds 0 or 1, set by the two pay-method buttons and reset to 0 on every showDialog.
     * startPayment turns it into a Bundle value.
     */
    private int selectedPayType;
    private DialogBuilder dialog;
    private DisplayMetrics displayMetrics;
    /**
     * Created in the constructor, so it posts to the Looper of the thread that built this dialog;
     * new Handler() throws on a thread without a Looper.
     */
    Handler handler;
    /**
     * Handed to DialogBuilder.create and AccountDialog. The polling loop casts it to Activity.
     */
    private Context hostContext;
    private int backgroundColor;
    private PayStatus payStatus;
    /**
     * When false, the dialog is not cancelable, the title branch in showDialog runs, and the
     * status polling loop is started.
     */
    private boolean showPayOptions;
    private double elevation;
    private ImageView wechatBtn;
    private ImageView wechatImg;
    private TextView wechatTxt;
    private View wechatLayout;
    private LinearLayout vipLayout;
    private Button vipTitle;
    private LinearLayout vipTitleEx;
    private float dimAmount;
    private TextView rewardOne;
    private TextView rewardTwo;
    private TextView rewardThree;
    private View.OnClickListener clickListener;
    
    /**
     * The one-argument form uses the same context both to build the views and to host the dialog,
     * and keeps showPayOptions true.
     */
    public VipDialog(final Context context) {
        this.cancelOnTouchOutside = false;
        this.showPayOptions = true;
        this.clickListener = null;
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a color it
        // recognises, so construction fails in that case.
        this.backgroundColor = Color.parseColor(StringDecoder.decode(""));
        this.cornerRadius = 8.0;
        this.elevation = 2.0;
        this.roundCorners = true;
        this.dpHeight = 44;
        this.dimAmount = 0.75f;
        this.selectedPayType = 0;
        this.displayMetrics = new DisplayMetrics();
        this.handler = new Handler();
        this.context = context;
        this.hostContext = context;
    }
    
    /**
     * Lets the caller choose showPayOptions. The earlier assignment to true is replaced at the end
     * of the constructor.
     */
    public VipDialog(final Context context, final Context hostContext, final boolean showPayOptions) {
        this.cancelOnTouchOutside = false;
        this.showPayOptions = true;
        this.clickListener = null;
        this.backgroundColor = Color.parseColor(StringDecoder.decode(""));
        this.cornerRadius = 8.0;
        this.elevation = 2.0;
        this.roundCorners = true;
        this.dpHeight = 44;
        this.dimAmount = 0.75f;
        this.selectedPayType = 0;
        this.displayMetrics = new DisplayMetrics();
        this.handler = new Handler();
        this.context = context;
        this.hostContext = hostContext;
        this.showPayOptions = showPayOptions;
    }
    
    /**
     * Same as the three-argument form, but showPayOptions keeps its default of true.
     */
    public VipDialog(final Context context, final Context hostContext) {
        this.cancelOnTouchOutside = false;
        this.showPayOptions = true;
        this.clickListener = null;
        this.backgroundColor = Color.parseColor(GetVerificationCodeResponse.decode(""));
        this.cornerRadius = 8.0;
        this.elevation = 2.0;
        this.roundCorners = true;
        this.dpHeight = 44;
        this.dimAmount = 0.75f;
        this.selectedPayType = 0;
        this.displayMetrics = new DisplayMetrics();
        this.handler = new Handler();
        this.context = context;
        this.hostContext = hostContext;
    }
    
    /**
     * Sets the starting drawables of the two pay-method buttons and the backgrounds of the option
     * views; rewardThree gets a different background from the other two. The views must already be
     * found, so showDialog calls this after its findViewById steps.
     */
    @SuppressLint({ "NewApi" })
    private void initImages() {
        this.wechatBtn.setImageDrawable(DrawableHelper.getDrawable(this.context, GetVerificationCodeResponse.decode("")));
        this.alipayBtn.setImageDrawable(DrawableHelper.getDrawable(this.context, StringDecoder.decode("")));
        this.rewardOne.setBackground(BackgroundHelper.createBackground());
        this.rewardTwo.setBackground(BackgroundHelper.createBackground());
        this.rewardThree.setBackground(BackgroundHelper.createAlternateBackground());
    }
    
    /**
     * Hides all three option views, then shows one for each pay info entry, in list order. With
     * two entries, rewardOne and rewardTwo show those names and rewardThree stays gone; an empty
     * list leaves all three hidden.
     */
    private void bindRewardOptions() {
        this.rewardOne.setVisibility(View.GONE);
        this.rewardTwo.setVisibility(View.GONE);
        this.rewardThree.setVisibility(View.GONE);
        final List<OrderInfoResponse.PayinfoBean> list = this.payStatus.getPayInfo();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); ++i) {
                final OrderInfoResponse.PayinfoBean payinfoBean = list.get(i);
                // Only the first three entries have a view; index 3 and later are skipped.
                if (i > 2) {
                    break;
                }
                if (i == 0) {
                    this.rewardOne.setVisibility(View.VISIBLE);
                    this.rewardOne.setText(payinfoBean.getName());
                }
                if (i == 1) {
                    this.rewardTwo.setVisibility(View.VISIBLE);
                    this.rewardTwo.setText(payinfoBean.getName());
                }
                if (i == 2) {
                    this.rewardThree.setVisibility(View.VISIBLE);
                    this.rewardThree.setText(payinfoBean.getName());
                }
            }
        }
    }
    
    /**
     * Pay modes 1 and 2 show only wechatLayout; modes 3 and 4 show both rows and fill both icons
     * and labels. Any other mode leaves both rows as the layout inflated them.
     */
    private void updatePayState() {
        final int payMode = this.payStatus.getPayType();
        if (payMode == 1) {
            this.wechatLayout.setVisibility(View.VISIBLE);
            this.alipayLayout.setVisibility(View.GONE);
            this.wechatImg.setImageDrawable(DrawableHelper.getDrawable(this.context, StringDecoder.decode("")));
            this.wechatTxt.setText(GetVerificationCodeResponse.decode(""));
            return;
        }
        if (payMode == 2) {
            this.wechatLayout.setVisibility(View.VISIBLE);
            this.alipayLayout.setVisibility(View.GONE);
            this.wechatImg.setImageDrawable(DrawableHelper.getDrawable(this.context, StringDecoder.decode("")));
            this.wechatTxt.setText(GetVerificationCodeResponse.decode(""));
            return;
        }
        if (payMode == 3) {
            this.wechatLayout.setVisibility(View.VISIBLE);
            this.alipayLayout.setVisibility(View.VISIBLE);
            this.wechatImg.setImageDrawable(DrawableHelper.getDrawable(this.context, StringDecoder.decode("")));
            this.wechatTxt.setText(GetVerificationCodeResponse.decode(""));
            this.alipayImg.setImageDrawable(DrawableHelper.getDrawable(this.context, StringDecoder.decode("")));
            this.alipayTxt.setText(GetVerificationCodeResponse.decode(""));
            return;
        }
        if (payMode == 4) {
            this.wechatLayout.setVisibility(View.VISIBLE);
            this.alipayLayout.setVisibility(View.VISIBLE);
            this.wechatImg.setImageDrawable(DrawableHelper.getDrawable(this.context, StringDecoder.decode("")));
            this.wechatTxt.setText(GetVerificationCodeResponse.decode(""));
            this.alipayImg.setImageDrawable(DrawableHelper.getDrawable(this.context, StringDecoder.decode("")));
            this.alipayTxt.setText(GetVerificationCodeResponse.decode(""));
        }
    }
    
    /**
     * Fills displayMetrics from the window manager's default display and sets vipLayout to
     * WRAP_CONTENT, so it is sized by its children. showDialog calls this after setView and before
     * show.
     */
    private void adjustLayoutHeight() {
        ((WindowManager)this.context.getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getMetrics(this.displayMetrics);
        int widthPixels = this.displayMetrics.widthPixels;
        DensityUtil.dpToPx(this.context, this.dpHeight * 2);
        this.vipLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    
    @Override
    public void onClick(final View view) {
        // Each pay-method button redraws both button images to show the new choice, and stores 0
        // or 1 in selectedPayType. That value is read later, when an option is clicked.
        if (view.getId() == AppResources.Id.wechat_btn) {
            this.wechatBtn.setImageDrawable(DrawableHelper.getDrawable(this.context, GetVerificationCodeResponse.decode("")));
            this.alipayBtn.setImageDrawable(DrawableHelper.getDrawable(this.context, StringDecoder.decode("")));
            this.selectedPayType = 0;
            MobclickAgent.onEvent(this.context, "");
            return;
        }
        if (view.getId() == AppResources.Id.alipay_btn) {
            this.wechatBtn.setImageDrawable(DrawableHelper.getDrawable(this.context, GetVerificationCodeResponse.decode("")));
            this.alipayBtn.setImageDrawable(DrawableHelper.getDrawable(this.context, StringDecoder.decode("")));
            this.selectedPayType = 1;
            MobclickAgent.onEvent(this.context, "");
            return;
        }
        // The option views map to startPayment(1) to startPayment(3). The analytics event is
        // logged after startPayment has already closed the dialog.
        if (view.getId() == AppResources.Id.reward_one) {
            this.startPayment(1);
            MobclickAgent.onEvent(this.context, "");
            return;
        }
        if (view.getId() == AppResources.Id.reward_two) {
            this.startPayment(2);
            MobclickAgent.onEvent(this.context, "");
            return;
        }
        if (view.getId() == AppResources.Id.reward_three) {
            this.startPayment(3);
            MobclickAgent.onEvent(this.context, "");
            return;
        }
        // Opens the agreement page in WebViewActivity, except when the package name matches the
        // decoded value that also hides ll_hyxy in showDialog. AppFlags.loginEnabled selects the
        // second argument.
        if (view.getId() == AppResources.Id.tv_hyxy && !this.context.getPackageName().equals(GetVerificationCodeResponse.decode(""))) {
            String s = "";
            if (AppFlags.loginEnabled) {
                s = "";
            }
            WebViewActivity.start(this.context, StringDecoder.decode(""), s);
        }
    }
    
    /**
     * Values of n outside 1 to 3 are ignored. n - 1 indexes the pay info list, so that list must
     * hold at least n entries; bindRewardOptions shows only the views that have a matching entry.
     */
    public void startPayment(final int n) {
        if (n >= 1 && n <= 3) {
            final OrderInfoResponse.PayinfoBean payinfoBean = this.payStatus.getPayInfo().get(n - 1);
            final Intent intent = new Intent(AppHolder.getInstance().getContext(), PayActivity.class);
            final Bundle bundle = new Bundle();
            final int payMode = this.payStatus.getPayType();
            // Modes 1 and 4 turn the selection around: selectedPayType 0 stores 1 under one
            // decoded key, and 1 stores 0 under another. Modes 2 and 3 store selectedPayType
            // unchanged. Any other mode returns without starting PayActivity. For example, mode 4
            // with selectedPayType 0 puts 1 in the Bundle.
            if (payMode != 1 && payMode != 4) {
                if (payMode != 2 && payMode != 3) {
                    return;
                }
                bundle.putInt(GetVerificationCodeResponse.decode(""), this.selectedPayType);
            }
            else if (this.selectedPayType == 0) {
                bundle.putInt(GetVerificationCodeResponse.decode(""), 1);
            }
            else {
                bundle.putInt(StringDecoder.decode(""), 0);
            }
            bundle.putInt("", payinfoBean.getType());
            bundle.putString(StringDecoder.decode(""), payinfoBean.getPrice());
            bundle.putString("", payinfoBean.getName());
            // Records in the Bundle whether the dialog was built from an Activity context.
            if (this.context instanceof Activity) {
                bundle.putBoolean(GetVerificationCodeResponse.decode(""), true);
            }
            else {
                bundle.putBoolean(StringDecoder.decode(""), false);
            }
            intent.putExtras(bundle);
            // The dialog is closed before PayActivity starts.
            this.dialog.close("");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the AppHolder context is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppHolder.getInstance().getContext().startActivity(intent);
        }
    }
    
    /**
     * Needs the dialog built by showDialog; called earlier it throws NullPointerException.
     */
    public void dismissDialog() {
        this.dialog.dismiss(1);
    }
    
    /**
     * location is passed to DialogBuilder.show together with cornerRadius and elevation. Each call
     * builds a fresh PayStatus and a new view tree, so calling it again replaces every view field.
     */
    public void showDialog(final int location) {
        this.payStatus = new PayStatus(AppHolder.getInstance().getContext());
        this.contentView = LayoutInflater.from(this.context).inflate(AppResources.Layout.vip_dialog_layout, null);
        this.vipTitleEx = this.contentView.findViewById(AppResources.Id.vip_title_ex);
        this.vipLayout = this.contentView.findViewById(AppResources.Id.vip_layout);
        this.vipTitle = this.contentView.findViewById(AppResources.Id.vip_title);
        (this.wechatBtn = this.contentView.findViewById(AppResources.Id.wechat_btn)).setOnClickListener(this);
        this.wechatImg = this.contentView.findViewById(AppResources.Id.wechat_img);
        this.wechatTxt = this.contentView.findViewById(AppResources.Id.wechat_txt);
        this.wechatLayout = this.contentView.findViewById(AppResources.Id.wechat_layout);
        (this.alipayBtn = this.contentView.findViewById(AppResources.Id.alipay_btn)).setOnClickListener(this);
        this.alipayImg = this.contentView.findViewById(AppResources.Id.alipay_img);
        this.alipayTxt = this.contentView.findViewById(AppResources.Id.alipay_txt);
        this.alipayLayout = this.contentView.findViewById(AppResources.Id.alipay_layout);
        (this.rewardOne = this.contentView.findViewById(AppResources.Id.reward_one)).setOnClickListener(this);
        (this.rewardTwo = this.contentView.findViewById(AppResources.Id.reward_two)).setOnClickListener(this);
        (this.rewardThree = this.contentView.findViewById(AppResources.Id.reward_three)).setOnClickListener(this);
        final TextView textView = this.contentView.findViewById(AppResources.Id.tv_hyxy);
        final LinearLayout ll_hyxy = this.contentView.findViewById(AppResources.Id.ll_hyxy);
        textView.setOnClickListener(this);
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
        // The same package-name check that blocks the agreement link in onClick hides its whole
        // row here.
        if (this.context.getPackageName().equals(GetVerificationCodeResponse.decode(""))) {
            ll_hyxy.setVisibility(View.GONE);
        }
        // Resets the selection so it agrees with the button images initImages is about to set. The
        // three set-up calls need the views found above.
        this.selectedPayType = 0;
        this.initImages();
        this.updatePayState();
        this.bindRewardOptions();
        String s;
        // Without pay options, the title depends on login. If login is enabled and an account
        // exists, vipTitle is swapped for vipTitleEx, which opens an AccountDialog on hostContext;
        // otherwise vipTitle gets one of two decoded texts.
        if (!this.showPayOptions) {
            if (AppFlags.loginEnabled) {
                if (AccountHelper.getAccount(this.context) != null) {
                    this.vipTitle.setVisibility(View.GONE);
                    this.vipTitleEx.setVisibility(View.VISIBLE);
                    this.vipTitleEx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            new AccountDialog(VipDialog.this.context, VipDialog.this.hostContext).showDialog(-13);
                        }
                    });
                }
                else {
                    this.vipTitle.setText(StringDecoder.decode(""));
                }
            }
            else {
                this.vipTitle.setText(GetVerificationCodeResponse.decode(""));
            }
            s = "";
        }
        else {
            s = "";
        }
        // setCancelable(showPayOptions) stops the user from cancelling the dialog in the mode that
        // starts the polling loop below.
        this.dialog = DialogBuilder.create(this.hostContext).setCanceledOnTouchOutside(this.cancelOnTouchOutside).setCancelable(this.showPayOptions).setBackgroundColor(this.backgroundColor).setCloseListener(this.clickListener).setRoundCorners(this.roundCorners).setTitle(s).setView(this.contentView);
        this.adjustLayoutHeight();
        this.dialog.show(location, this.cornerRadius, this.elevation);
        if (!this.showPayOptions) {
            // Polls the pay status every two seconds and removes the tagged overlay from the host window once allowed
            final Runnable op = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Statuses 0 and 2 keep the loop going. Any other status removes the
                        // tagged view from the host's decor view and ends the loop, but only if
                        // such a view is found. Exceptions, such as hostContext not being an
                        // Activity, are printed and the loop keeps going.
                        final int status = new PayStatus(AppHolder.getInstance().getContext()).getStatus();
                        final Activity activity = (Activity)VipDialog.this.hostContext;
                        if (status != 0 && status != 2) {
                            final ViewGroup viewGroup = (ViewGroup)activity.getWindow().getDecorView();
                            final View viewWithTag = viewGroup.findViewWithTag("");
                            if (viewWithTag != null) {
                                viewGroup.removeView(viewWithTag);
                                return;
                            }
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The runnable posts itself again after two seconds. The return after
                    // removeView is the only way the loop ends.
                    VipDialog.this.handler.postDelayed(this, 2000L);
                }
            };
            this.handler.postDelayed(op, 2000L);
        }
    }
}
