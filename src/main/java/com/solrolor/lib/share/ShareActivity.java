/*
 * Shares account text to the WEIXIN platform as soon as the screen opens, then closes. The SDK is
 * set up and keys are set on every share. Only a completed share starts a NetworkTask; an error or
 * a cancel just finishes. onActivityResult forwards results to UMShareAPI, which delivers them to
 * shareListener.
 */
package com.solrolor.lib.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import unnamed.AccountHelper;
import unnamed.AppResources;
import unnamed.NetworkTask;
import unnamed.SdkInitializer;
import unnamed.ShareKeys;

public class ShareActivity extends Activity{

	
	private void shareToWeixin(){
		// Must run before ShareAction is built, because the builder relies on the SDK and platform
		// keys being set.
		SdkInitializer.init(this);
		PlatformConfig.setWeixin(ShareKeys.WEIXIN_APP_ID,ShareKeys.WEIXIN_APP_SECRET);
		new ShareAction(this)
		.withText(AccountHelper.getShareText(this))
		.setPlatform(SHARE_MEDIA.WEIXIN)
		.setCallback(shareListener)
		.share();
	}
	
	/**
	 * Set when the instance is constructed, so it exists before onCreate calls shareToWeixin.
	 */
	private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
        	new NetworkTask(
        			ShareActivity.this, null, 
        			-3
        	).start();
        	finish();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        	finish();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        	finish();
        }

		@Override
		public void onStart(SHARE_MEDIA platform) {
			
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.Layout.activity_share);
		
        shareToWeixin();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding, the share SDK does not get the other app's result, and
		// shareListener may never fire.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

}
