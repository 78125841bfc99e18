/*
 * Records a chosen special-effect row and redraws its list.
 */
package unnamed;

import android.content.Context;

public class SpecialSelector {
    /** Saves the chosen special effect under the key BeautyPanel.buildDialog reads it back from. */
    public static void select(Context context, int position, SpecialAdapter adapter) {
        // "" + position stores text, for example 3 as "3", so readers must ask with a String
        // default.
        PrefsHelper.put(context, KeyCodec.decode(""), "" + position);
        SpecialStore.getInstance().setSelectedIndex(position);
        adapter.notifyDataSetChanged();
    }
}
