/*
 * An EffectAdapter subtype adding nothing; it passes context and items straight through.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class SpecialAdapter extends EffectAdapter {
    public SpecialAdapter(Context context, List<MenuItem> items) {
        super(context, items);
    }
}
