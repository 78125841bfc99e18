/*
 * Shows a payment screen for one order and sends it through a two-step payment flow. initViews
 * reads the mode, order id, price, title and flag from the launching intent and fills the labels.
 * The pay button first checks the login state; when login has lapsed it opens the login form
 * instead. Otherwise PayService returns a payment string, and submitOrder sends that string with
 * the stored uid and token. One progress dialog spans both steps and is dismissed on any failure,
 * on final success, or on resume when PayService sets dismissPending.
 */
package com.solrolor.lib.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.solrolor.lib.bean.LoginResponse;

import unnamed.AbstractPanel;
import unnamed.AccountDialog;
import unnamed.AccountHelper;
import unnamed.AlipayStrings;
import unnamed.AppResources;
import unnamed.IntentReceiverCache;
import unnamed.OrderSubmitter;
import unnamed.PayCallback;
import unnamed.PayService;
import unnamed.PayStatus;
import unnamed.ResultMessages;
import unnamed.StringLookup;

public class PayActivity extends Activity {

    /**
     * Lets the anonymous listeners and callbacks pass this instance as a context.
     */
    private PayActivity activity;

    private int orderId;
    /**
     * A value of 0 sends the offline request and 1 the online request. Any other value sends no
     * request, and the label still shows the online text.
     */
    private int payMode;
    private String price;
    private String title;
    public boolean flag;

    /**
     * Replaced on each showProgress call, so only the most recent dialog can be dismissed from
     * here.
     */
    private ProgressDialog progressDialog;


    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.Layout.activity_pay);
		
		activity = this;
		
		TextView btnPay = findViewById(AppResources.Id.btnPay);
		btnPay.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				PayStatus setting = new PayStatus(activity);
				LoginResponse response = AccountHelper.getLoginResponse(activity);
				// The form opens only when PayStatus says logged in but the stored response is
				// missing or not alive. When PayStatus says not logged in, payment goes ahead and
				// submitOrder sends empty id and token.
				if (setting.isLoggedIn() && 
						(response == null || !response.isAlive())){
					AccountDialog dialog = new AccountDialog(activity);
					dialog.showDialog(-13);
					dialog.showLoginForm();
					return;
				}
				if (payMode == 0){//线下结算
					payOffline();
				} else if (payMode == 1){//线上结算
					payOnline();
				}
				// Skipped when the login form is shown, because of the early return above.
				MobclickAgent.onEvent(activity, "");
			}
		});
		ImageView payback = findViewById(AppResources.Id.payback);
		payback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		initViews();
	}
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
    
    @Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// PayService can ask for the dialog to close while this activity is paused; the flag is
		// not reset here.
		if (PayService.dismissPending){
			dismissProgress();
		}
	}

	public void initViews(){
		// A missing extras bundle throws on the first getInt and ends the activity before any
		// label is set. A missing key is not an error: getInt returns 0, so payMode falls back to
		// the offline branch.
		try{
			Bundle bundle = getIntent().getExtras();
			payMode = bundle.getInt(AbstractPanel.getText(""));
			orderId = bundle.getInt("");
			price = bundle.getString(StringLookup.getText(""));
			title = bundle.getString("");
			flag = bundle.getBoolean(AbstractPanel.getText(""));
		} catch (Exception e){
			e.printStackTrace();
			finish();
			return;
		}
		
		TextView tvTitle = findViewById(AppResources.Id.tvPayTitle);
		TextView tvType = findViewById(AppResources.Id.tvPayType);
		TextView tvPrice = findViewById(AppResources.Id.tvPayPrice);
		
		tvTitle.setText(title);
		if (payMode == 0){//线下结算
			tvType.setText(StringLookup.getText(""));
		} else {
			tvType.setText(AbstractPanel.getText(""));//线上结算
		}
		
		tvPrice.setText(price+StringLookup.getText(""));
	}
	
	/**
	 * The progress dialog is shown before the request and is left open on success, because
	 * submitOrder dismisses it once the order result arrives.
	 */
	private void payOnline(){
		showProgress();
		PayService.requestOnline(this, orderId, new PayCallback(){
			public void onSuccess(String pay_str){
				submitOrder(pay_str);
			}
			@Override
			public void onFailure() {
				dismissProgress();
				Toast.makeText(activity, AlipayStrings.getText(""), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
    private void payOffline(){
    	showProgress();
		PayService.requestOffline(this, orderId, new PayCallback(){
			public void onSuccess(String pay_str){
				submitOrder(pay_str);
			}
			@Override
			public void onFailure() {
				dismissProgress();
				Toast.makeText(activity, IntentReceiverCache.xorDecode(""), Toast.LENGTH_SHORT).show();
			}
		});
    }
    
    /**
     * Null until showProgress has run; onResume can reach this before any payment starts.
     */
    private void dismissProgress() {
		if (progressDialog != null){
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Sends the payment string with the stored uid and token, or empty strings when no login
	 * response is stored. On success it marks the payment in PayStatus, closes the dialog and
	 * finishes the screen; on failure it only closes the dialog, so the user can retry.
	 */
	private void submitOrder(String pay_str){
		String id = "";
		String token = "";
		LoginResponse response = AccountHelper.getLoginResponse(activity);
		if (response != null){
			id =response.getUid();
			token = response.getToken();
		}
		OrderSubmitter.create(
				activity, id, token, pay_str,
				new OrderSubmitter.OrderCallback() {
					@Override
					public void onSuccess() {
						Toast.makeText(activity, ResultMessages.getText(""), Toast.LENGTH_SHORT).show();
						PayStatus setting = new PayStatus(activity);
						setting.markPaid();
						dismissProgress();
						activity.finish();
					}
					
					@Override
					public void onFailure() {
						Toast.makeText(activity, ResultMessages.getText(""), Toast.LENGTH_SHORT).show();
						dismissProgress();
					}
				})
		.start();
	}
    
	private void showProgress(){
		// Creates and shows a new dialog each time; a second tap while one is open loses the
		// reference to the first.
		progressDialog = ProgressDialog.show(activity, "", AbstractPanel.getText(""));
	}
	
	
}
