/*
 * Panel whose load step issues a request through the base class, passing the result to an integer
 * result handler bound to the panel's handler with -1; the title and path come from decode calls.
 */
package unnamed;

import android.content.Context;

import com.solrolor.lib.bean.GetVerificationCodeResponse;

public class VerificationCodePanel extends AbstractPanel {

    public VerificationCodePanel(Context context) {
        super(context);
    }

    @Override
    protected void load() {
        request(GetVerificationCodeResponse.decode(""), new IntResultHandler(this.handler, -1));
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
