package unnamed;

import android.content.Context;

import com.solrolor.lib.bean.GetVerificationCodeResponse;

public class VerificationCodePanel extends AbstractPanel {

    public VerificationCodePanel(Context context) {
        super(context);
    }

    @Override
    protected void load() {
        IntResultHandler handler = new IntResultHandler(this.handler, -1);
        request(GetVerificationCodeResponse.decode(""), handler);
    }

    @Override
    public String getTitle() {
        return BaseInterface.decode("");
    }

    @Override
    public String getPath() {
        return GetVerificationCodeResponse.decode("");
    }
}
