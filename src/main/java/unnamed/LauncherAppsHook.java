package unnamed;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.IInterface;

import com.solrolor.lib.PayData;

public class LauncherAppsHook extends AbstractPanel {

    public LauncherAppsHook(Context context) {
        super(context);
    }

    @Override
    protected void addMethods() {
        addMethod(StringDecoderA.decode(""), new IntResultHandler(context, -1));
        addMethod(PayData.xorDecode(""), new IntResultHandler(context, -1));
        addMethod(StringDecoderA.decode(""), new IntResultHandler(context, -1));
        addMethod(PayData.xorDecode(""), new IntResultHandler(context, -1));
        addMethod(StringDecoderA.decode(""), new IntResultHandler(context, -1));
        addMethod(PayData.xorDecode(""), new IntResultHandler(context, -1));
        addMethod(StringDecoderA.decode(""), new IntResultHandler(context, -1));
        addMethod(PayData.xorDecode(""), new IntResultHandler(context, -1));
        addMethod(StringDecoderA.decode(""), new IntResultHandler(context, -1));
        addMethod(PayData.xorDecode(""), new IntResultHandler(context, -1));
        addMethod(StringDecoderA.decode(""), new IntResultHandler(context, -1));
        addMethod(PayData.xorDecode(""), new IntResultHandler(context, -1));
        addMethod(StringDecoderA.decode(""), new IntResultHandler(context, -1));
        addMethod(PayData.xorDecode(""), new IntResultHandler(context, -1));
        addMethod(StringDecoderA.decode(""), new IntResultHandler(context, -1));
        addMethod(PayData.xorDecode(""), new IntResultHandler(context, -1));
    }

    @Override
    public IInterface getProxiedService() {
        try {
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(
                    PayData.xorDecode(""));
            return LauncherAppsStub.instance.asInterface(launcherApps);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getInterfaceName() {
        return StringDecoderA.decode("");
    }
}
