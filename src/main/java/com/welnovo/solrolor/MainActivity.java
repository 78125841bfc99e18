/*
 * Drives the launcher screen. It fills views from cached channel and order info, gates most
 * buttons behind runtime permission requests, and routes the start button to the camera,
 * DoubleOpenActivity, a demo request, or a VIP dialog. The route depends on the order's free flag,
 * the paid state, the channel memo type and the trial flags. Background NetworkTask runs report
 * back through one of three Handlers, each chosen by the code the task is started with. In each
 * handler, message 0 shows a loading indicator, 1 hides it and shows an alert, and 2 handles
 * success. Sharing goes through the Umeng share board, and a successful share starts another
 * network task.
 */
package com.welnovo.solrolor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.wechat.special.app.SelectorImageView;
import com.solrolor.camera.CameraActivity;
import com.solrolor.lib.DoubleOpenActivity;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.selectapp.SelectAppActivity;

import unnamed.PermissionRequester;
import unnamed.PayStatus;
import unnamed.ProgressHelper;
import unnamed.DeviceInfo;
import unnamed.R;
import unnamed.ClickThrottle;
import unnamed.IntentActions;
import unnamed.NetworkTask;
import unnamed.VipDialog;
import unnamed.PrefsHelper;
import unnamed.Logger;
import unnamed.SdkInitializer;
import unnamed.ShareKeys;
import unnamed.LoadingHelper;
import unnamed.AppFlags;
import unnamed.ActionLauncher;
import unnamed.AccountDialog;
import unnamed.HelpDialogHelper;
import unnamed.AccountHelper;
import unnamed.AgreementDialog;
import unnamed.PayHelper;
import unnamed.PermissionList;
import unnamed.IntListener;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Selector images whose checked state is toggled on each handled click.
     */
    private SelectorImageView startImage, helpImage, vipImage, contactImage;
    private TextView channelInfoText, contactText, clickFreeText, freeDataText;
    AlertDialog dialog = null;
    private LinearLayout vipLayout, helpLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initViews calls findViewById throughout, so it must run after setContentView has
        // inflated the layout.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are paired per activity so the analytics SDK can
        // measure sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Receives results from the NetworkTask started with code -2 in onClickEx.
     */
    Handler openHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LoadingHelper.show(MainActivity.this);
                    break;
                case 1:
                    LoadingHelper.hide(MainActivity.this);
                    // The alert is skipped while the activity is finishing, because showing a
                    // dialog on a closing window can fail.
                    if (!isFinishing()) {
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle("")
                                .setMessage("")
                                .setPositiveButton("",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                    }
                    break;
                case 2:
                    LoadingHelper.hide(MainActivity.this);
                    // On success, marks the app as opened before moving to DoubleOpenActivity.
                    // This activity then finishes, so back navigation does not return here.
                    PrefsHelper.markOpened(MainActivity.this);
                    startActivity(new Intent(MainActivity.this, DoubleOpenActivity.class));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives results from the NetworkTask started with code -1 by startDemo. It differs from
     * openHandler only in its success case.
     */
    Handler trialHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LoadingHelper.show(MainActivity.this);
                    break;
                case 1:
                    LoadingHelper.hide(MainActivity.this);
                    if (!isFinishing()) {
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle("")
                                .setMessage("")
                                .setPositiveButton("",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                    }
                    break;
                case 2:
                    LoadingHelper.hide(MainActivity.this);
                    // Records the start of the trial before the move to DoubleOpenActivity.
                    PayHelper.startTrial();
                    startActivity(new Intent(MainActivity.this, DoubleOpenActivity.class));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Used by the free-demo link and by the start button flow. Paid users go straight to
     * DoubleOpenActivity; everyone else first goes through the trial request, whose outcome
     * arrives in trialHandler.
     */
    private void startDemo() {
        MobclickAgent.onEvent(this, "click_demo");
        final PayStatus payStatus = new PayStatus(this);
        if (payStatus.isPaid()) {
            startActivity(new Intent(this, DoubleOpenActivity.class));
            finish();
        } else {
            new NetworkTask(this, trialHandler, -1).start();
        }
    }

    /**
     * Sets the two memo views from channelInfo. Null or memotype 0 hides both. Type 1 shows the
     * HTML memo. Type 2 sets up the free-trial link and start art. Type 3 shows the memo and makes
     * it open the share board. Any other type leaves the views as inflated.
     */
    private void updateMemoView(ChannelInfoResponse channelInfo) {
        clickFreeText = findViewById(R.id.click_free);
        freeDataText = findViewById(R.id.free_data);
        if (channelInfo == null) {
            clickFreeText.setVisibility(View.GONE);
            freeDataText.setVisibility(View.GONE);
        } else {
            int memoType = channelInfo.getMemotype();
            if (memoType == 0) {
                clickFreeText.setVisibility(View.GONE);
                freeDataText.setVisibility(View.GONE);
            } else if (memoType == 1) {
                clickFreeText.setVisibility(View.GONE);
                freeDataText.setVisibility(View.VISIBLE);
                freeDataText.setText(Html.fromHtml(channelInfo.getMemotext()));
            } else if (memoType == 2) {
                // Clicks on this link go through onClick, which requests the contact permissions
                // before startDemo runs. Visibility is changed only in the branches below.
                clickFreeText.setOnClickListener(this);
                clickFreeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                OrderInfoResponse order = AccountHelper.getOrderInfo(this);
                if (order != null) {
                    String endTime = order.getEnddate();
                    freeDataText.setText(endTime);
                    int priceType = order.getPricetype();
                    int isFree = order.getIsFree();
                    PayStatus payStatus = new PayStatus(this);
                    // INVISIBLE keeps the layout space while hiding both views. It applies to
                    // price types 1, 3 and 4, to orders with isFree 0, and to paid users.
                    if (priceType == 1 || priceType == 3 || priceType == 4 || isFree == 0 || payStatus.isPaid()) {
                        clickFreeText.setVisibility(View.INVISIBLE);
                        freeDataText.setVisibility(View.INVISIBLE);
                    } else if (priceType == 5) {
                        clickFreeText.setVisibility(View.GONE);
                        if (!payStatus.isPaid()) {
                            if (AppFlags.trialEnabled && AppFlags.trialSwitch && PayHelper.isTrialAvailable()) {
                                startImage.setmDrawable(getResources().getDrawable(R.drawable.start_normal2));
                                startImage.setmSelectorDrawable(getResources().getDrawable(R.drawable.start_press2));
                                startImage.setImageDrawable(getResources().getDrawable(R.drawable.start_normal2));
                                clickFreeText.setVisibility(View.GONE);
                            } else {
                                freeDataText.setText("抱歉，您已免费试用过，请先充值！");
                            }
                        }
                    } else {
                        // Any other price type on an unpaid, non-free order, such as type 0 or 2,
                        // gets the second start art and hides the link.
                        startImage.setmDrawable(getResources().getDrawable(R.drawable.start_normal2));
                        startImage.setmSelectorDrawable(getResources().getDrawable(R.drawable.start_press2));
                        startImage.setImageDrawable(getResources().getDrawable(R.drawable.start_normal2));
                        clickFreeText.setVisibility(View.GONE);
                    }
                } else {
                    // With no cached order, the start art is switched the same way.
                    startImage.setmDrawable(getResources().getDrawable(R.drawable.start_normal2));
                    startImage.setmSelectorDrawable(getResources().getDrawable(R.drawable.start_press2));
                    startImage.setImageDrawable(getResources().getDrawable(R.drawable.start_normal2));
                    clickFreeText.setVisibility(View.GONE);
                }
            } else if (memoType == 3) {
                clickFreeText.setVisibility(View.GONE);
                freeDataText.setVisibility(View.VISIBLE);
                freeDataText.setText(Html.fromHtml(channelInfo.getMemotext()));
                // For memo type 3, tapping the memo text opens the share board.
                freeDataText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareBoard();
                    }
                });
            }
        }
    }

    /**
     * Callbacks from the share SDK. Only a successful share does more than toast or log: it starts
     * a NetworkTask with code -3 and reports back through shareHandler.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MainActivity.this, "", Toast.LENGTH_SHORT).show();
            Logger.d(Logger.TAG, "onResult");
            new NetworkTask(MainActivity.this, shareHandler,
                    -3).start();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MainActivity.this,
                    "" + t.getMessage(), Toast.LENGTH_SHORT)
                    .show();
            Logger.d(Logger.TAG, "onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logger.d(Logger.TAG, "onCancel");
        }
    };

    /**
     * Initializes the SDK and registers the WeChat and QQ keys on every call, before opening the
     * board. The board lists WeChat, WeChat Moments and QQ.
     */
    private void showShareBoard() {
        SdkInitializer.init(this);
        PlatformConfig.setWeixin(ShareKeys.WEIXIN_APP_ID, ShareKeys.WEIXIN_APP_SECRET);
        PlatformConfig.setQQZone(ShareKeys.QQ_APP_ID, ShareKeys.QQ_APP_KEY);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(false);
        config.setIndicatorVisibility(false);
        config.setTitleText("");
        new ShareAction(MainActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {
                        if (share_media == SHARE_MEDIA.WEIXIN
                                || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            // Both WeChat targets share plain text supplied by AccountHelper.
                            new ShareAction(MainActivity.this)
                                    .setPlatform(share_media)
                                    .setCallback(shareListener)
                                    .withText(AccountHelper.getShareText(MainActivity.this))
                                    .share();
                        } else if (share_media == SHARE_MEDIA.QQ) {
                            // QQ receives a web link object with a URL and description from
                            // AccountHelper.
                            UMWeb web = new UMWeb(AccountHelper.getShareUrl(MainActivity.this));
                            web.setTitle("");
                            web.setDescription(AccountHelper
                                    .getShareDescription(MainActivity.this));
                            new ShareAction(MainActivity.this).setPlatform(share_media)
                                    .setCallback(shareListener).withMedia(web)
                                    .share();
                        }
                    }
                }).open(config);
    }

    /**
     * init views
     */
    private void initViews() {
        // Each id looked up here must exist in activity_main, or the following setOnClickListener
        // call throws.
        startImage = findViewById(R.id.start_image);
        startImage.setOnClickListener(this);
        helpImage = findViewById(R.id.ic_help);
        helpImage.setOnClickListener(this);
        vipImage = findViewById(R.id.ic_vip);
        vipImage.setOnClickListener(this);
        contactImage = findViewById(R.id.ic_contact);
        contactImage.setOnClickListener(this);
        vipLayout = findViewById(R.id.ic_vip_layout);
        helpLayout = findViewById(R.id.ic_help_layout);
        channelInfoText = findViewById(R.id.tvChannelInfo);
        ChannelInfoResponse info = AccountHelper.getChannelInfo(this);
        if (info != null) {
            String content = info.getContent().replace("", "\n");
            channelInfoText.setText(content);
        }
        // This runs before the order check below, so camera-direct mode can still replace the
        // start art that updateMemoView set.
        updateMemoView(info);

        OrderInfoResponse order = AccountHelper.getOrderInfo(this);
        // Camera-direct mode applies when the order's isFree is 0 and AppFlags.cameraDirect is on.
        // It uses the first start art, hides the VIP and help entries, and shows a fixed tip that
        // tapping start opens the camera and gives support hours.
        if (order != null && order.getIsFree() == 0 && AppFlags.cameraDirect) {
            startImage.setmDrawable(getResources().getDrawable(R.drawable.start_normal1));
            startImage.setmSelectorDrawable(getResources().getDrawable(R.drawable.start_press1));
            startImage.setImageDrawable(getResources().getDrawable(R.drawable.start_normal1));
            vipLayout.setVisibility(View.GONE);
            helpLayout.setVisibility(View.GONE);
            channelInfoText.setText("\n【温馨提示】\n 1.点击启动可以进入相机哦，开始美颜吧！ \n 2. 问题请联系客服（工作日09:00-18:00）");
        } else {
            // Without camera-direct mode, the help dialog appears once: the "hadfirstuse" flag is
            // set right after it is first shown.
            Boolean hadFirstUse = (Boolean) PrefsHelper.get(
                    this, "hadfirstuse", false);
            if (!hadFirstUse) {
                new HelpDialogHelper(this).show(-13);
                PrefsHelper.put(this,
                        "hadfirstuse", true);
            }
        }

        // If both flags are on, the altVipEntry block below runs second, so its label is the one
        // that stays.
        if (AppFlags.showPersonalCenter) {
            contactText = findViewById(R.id.tvContactus);
            contactText.setText("");
            contactImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_grzx));
        }

        if (AppFlags.altVipEntry) {
            contactText = findViewById(R.id.tvContactus);
            contactText.setText("");
        }

        ImageView selectAppImage = findViewById(R.id.ic_qh);
        selectAppImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SelectAppActivity.class));
            }
        });

        // Listener value 2 records acceptance and value 1 closes the activity. Any other value
        // records nothing, so the dialog returns on the next launch.
        if (!PrefsHelper.isAgreementAccepted(this)) {
            AgreementDialog dialog = new AgreementDialog(this, MainActivity.this);
            dialog.setListener(new IntListener() {
                @Override
                public void onValue(int number) {
                    if (number == 2) { // ok
                        PrefsHelper.setAgreementAccepted(MainActivity.this);
                    } else if (number == 1) {
                        MainActivity.this.finish();
                    }
                }
            });
            dialog.show(-13);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any loading indicator still tied to this activity so it does not outlive the
        // window.
        LoadingHelper.hide(MainActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng share SDK needs activity results forwarded here to finish its platform
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant results go straight to PermissionRequester, which calls back into the callback set
        // up in onClick.
        PermissionRequester.onResult(requestCode, grantResults);
    }

    /**
     * Receives the result of the post-share NetworkTask started with code -3. Its success case
     * only hides the loading indicator and then falls through to default.
     */
    Handler shareHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LoadingHelper.show(MainActivity.this);
                    break;
                case 1:
                    LoadingHelper.hide(MainActivity.this);
                    if (!isFinishing()) {
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle("")
                                .setMessage("")
                                .setPositiveButton("",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                    }
                    break;
                case 2:
                    LoadingHelper.hide(MainActivity.this);
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(final View v) {
        String[] permissions;
        // Help and contact skip permissions. The start button asks for startPermissions, and every
        // other id routed here, including the free-demo link and the VIP icon, asks for
        // contactPermissions.
        if (v.getId() == R.id.ic_help || v.getId() == R.id.ic_contact) {
            onClickEx(v);
        } else {
            if (v.getId() == R.id.start_image)
                permissions = PermissionList.startPermissions;
            else
                permissions = PermissionList.contactPermissions;

            // While permissions are requested, the progress tip matches the button. Only after all
            // are granted is device info initialized and the click handled. A failure just closes
            // the tip.
            final ProgressHelper progressHelper = new ProgressHelper(this);
            new PermissionRequester(this, permissions, new PermissionRequester.PermissionCallback() {
                @Override
                public void onRequest() {
                    if (v.getId() == R.id.start_image)
                        progressHelper.showStartTip();
                    else
                        progressHelper.showDefaultTip();
                }

                @Override
                public void onComplete() {
                    progressHelper.dismiss();
                    DeviceInfo.initDeviceInfo(MainActivity.this);
                    onClickEx(v);
                }

                @Override
                public void onFail() {
                    progressHelper.dismiss();
                }
            }).request();
        }
    }

    public void onClickEx(View v) {
        // Drops the click when ClickThrottle reports one too soon after the last.
        if (ClickThrottle.isThrottled())
            return;

        // The start button decides by cached order. With isFree 0, it either runs the open request
        // (code -2) or, in camera-direct mode, opens CameraActivity without finishing. Otherwise a
        // paid user goes to DoubleOpenActivity, being marked opened unless the pay type is 2. An
        // unpaid user gets the demo, the trial, or the VIP dialog.
        if (v.getId() == R.id.start_image) {
            startImage.setCheckedState(!startImage.isChecked());
            MobclickAgent.onEvent(this, "click_make");
            OrderInfoResponse order = AccountHelper.getOrderInfo(this);
            if (order != null) {
                int isFree = order.getIsFree();
                if (isFree == 0) {
                    if (!AppFlags.cameraDirect) {
                        new NetworkTask(this, openHandler, -2).start();
                    } else {
                        startActivity(new Intent(MainActivity.this, CameraActivity.class));
                    }
                } else {
                    final PayStatus payStatus = new PayStatus(this);
                    if (payStatus.isPaid()) {
                        if (payStatus.getPayType() != 2) {
                            PrefsHelper.markOpened(this);
                        }
                        startActivity(new Intent(this, DoubleOpenActivity.class));
                        finish();
                    } else {
                        ChannelInfoResponse channelInfo = AccountHelper.getChannelInfo(this);
                        // A free demo requires memo type 2. With price type 0 or 2 it starts the
                        // demo request. With another price type, both trial flags on and a trial
                        // available, it opens DoubleOpenActivity directly. For example, an unpaid
                        // memo-type-2 order with price type 5 and an available trial skips the
                        // demo request.
                        boolean isFreeDemo = false;
                        if (channelInfo != null) {
                            if (channelInfo.getMemotype() == 2) {
                                isFreeDemo = true;
                            }
                            if ((order.getPricetype() == 0 || order.getPricetype() == 2) && isFreeDemo) {
                                startDemo();
                                return;
                            }
                        }
                        if (AppFlags.trialEnabled && AppFlags.trialSwitch && isFreeDemo && PayHelper.isTrialAvailable()) {
                            startActivity(new Intent(this, DoubleOpenActivity.class));
                            finish();
                            return;
                        }
                        new VipDialog(this).showDialog(-13);
                    }
                }
            } else {
                // Here order is null, so the demo check below never passes. Only the trial check
                // or the VIP dialog can apply.
                ChannelInfoResponse channelInfo = AccountHelper.getChannelInfo(this);
                boolean isFreeDemo = false;
                if (channelInfo != null) {
                    if (channelInfo.getMemotype() == 2) {
                        isFreeDemo = true;
                    }
                    if (order != null && (order.getPricetype() == 0 || order.getPricetype() == 2) && isFreeDemo) {
                        startDemo();
                        return;
                    }
                }
                if (AppFlags.trialEnabled && AppFlags.trialSwitch && isFreeDemo && PayHelper.isTrialAvailable()) {
                    startActivity(new Intent(this, DoubleOpenActivity.class));
                    finish();
                    return;
                }
                new VipDialog(this).showDialog(-13);
            }
        } else if (v.getId() == R.id.click_free) {
            // The free-demo link always takes the demo path, whatever the paid state, since
            // startDemo itself checks payment.
            startDemo();
        } else if (v.getId() == R.id.ic_help) {
            helpImage.setCheckedState(!helpImage.isChecked());
            new HelpDialogHelper(this).show(-13);
        } else if (v.getId() == R.id.ic_vip) {
            vipImage.setCheckedState(!vipImage.isChecked());
            // AppFlags.altVipEntry swaps the VIP dialog for IntentActions, matching the changed
            // label set in initViews.
            if (AppFlags.altVipEntry) {
                new IntentActions(this).show(-13);
            } else {
                new VipDialog(this).showDialog(-13);
            }
        } else if (v.getId() == R.id.ic_contact) {
            contactImage.setCheckedState(!contactImage.isChecked());
            // With the personal-center flag on, the contact icon opens the account dialog instead
            // of the contact launcher.
            if (AppFlags.showPersonalCenter) {
                new AccountDialog(this).showDialog(-13);
            } else {
                new ActionLauncher(this).show(-13);
            }
        }
    }
}
