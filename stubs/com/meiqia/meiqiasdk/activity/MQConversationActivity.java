/* Stand-in for the Meiqia chat SDK's chat screen: a plain screen showing the conversation's customized id and client info. */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

public class MQConversationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(MQIntentBuilder.CUSTOMIZED_ID) + "\n"
                + getIntent().getSerializableExtra(MQIntentBuilder.CLIENT_INFO));
        setContentView(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MQConfig.getActivityLifecycleCallback().onActivityDestroyed(this);
    }
}
