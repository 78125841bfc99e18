/*
 * Opens a Meiqia customer-service chat and closes its own screen immediately. onCreate sets the
 * layout, starts SDK initialization, then finishes. The chat is launched only from the success
 * callback, which also turns sound off and attaches device identifiers as client info. Failures
 * are ignored.
 */
package com.solrolor.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bun.lib.u37f;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecyleCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.solrolor.lib.bean.OrderInfoAppUserRequest;

import java.util.HashMap;

import unnamed.AppResources;
import unnamed.DeviceInfo;
import unnamed.ServiceEndpoint;
import unnamed.TextDecoder;

public class CustomerServiceActivity extends Activity {
	private void startMeiqiaChat() {
		// The key passed to the SDK depends on whether the device model equals a decoded value.
		// The callback runs asynchronously, so it can fire after finish has already been called.
		MQConfig.init(CustomerServiceActivity.this, DeviceInfo.model.equals(TextDecoder.decode("")) ? ServiceEndpoint
				.xorText("") : TextDecoder.decode(""),
				new OnInitCallback() {
					@Override
					public void onSuccess(String clientId) {
						MQConfig.setActivityLifecycleCallback(new MQSimpleActivityLifecyleCallback() {
							@Override
							public void onActivityDestroyed(MQConversationActivity activity) {
								// Closing the service when the conversation screen is destroyed
								// ties the SDK connection's lifetime to the chat screen, not to
								// this short-lived activity.
								MQManager.getInstance(CustomerServiceActivity.this).closeMeiqiaService();
							}
						});

						// 关闭声音
						MQConfig.isSoundSwitchOpen = false;

						HashMap<String, String> clientInfo = new HashMap<>();
						clientInfo.put(ServiceEndpoint.xorText(""), DeviceInfo.imei);
						clientInfo.put(OrderInfoAppUserRequest.decodeText(""), DeviceInfo.uuid);
						clientInfo.put(ServiceEndpoint.xorText(""), DeviceInfo.androidId);
						clientInfo.put(OrderInfoAppUserRequest.decodeText(""), DeviceInfo.model);

						// String concatenation turns the u37f value into text, since every
						// client-info value must be a String.
						clientInfo.put(ServiceEndpoint.xorText(""), "" + u37f.Ϳ);

						// The device UUID doubles as the customized id, so repeat visits from one
						// device map to the same visitor.
						Intent intent = new MQIntentBuilder(CustomerServiceActivity.this).setCustomizedId(DeviceInfo.uuid)
								.setClientInfo(clientInfo)
								.build();

						startActivity(intent);
					}

					@Override
					public void onFailure(int code, String message) {
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(AppResources.Layout.activity_customerservice);
		// Opens the chat once the SDK is ready; this screen closes right away
		startMeiqiaChat();
		finish();
	}
}
