/*
 * Lazily created singleton holding five fixed entries, one of which is chosen as current by an
 * index stored as a string preference.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LevelTable {

    private static LevelTable instance = null;
    private static List<LevelEntry> entries = new ArrayList<>();

    public static LevelTable getInstance() {
        if (instance == null) {
            instance = new LevelTable();
            instance.init();
        }

        return instance;
    }

    public void init() {

        // Index 0 is a zero entry that getCurrent never returns, because index 0 there means
        // nothing is selected.
        entries.add(new LevelEntry(0, 0.0F, 0.0F));

        entries.add(new LevelEntry(12, 5.0F, 15.0F));

        entries.add(new LevelEntry(8, 1.0F, 0.0F));

        entries.add(new LevelEntry(-5, -30.0F, 50.0F));

        entries.add(new LevelEntry(7, -12.0F, -15.0F));
    }

    public LevelEntry getCurrent() {

        int index = 0;
        try {
            Context context = AppHolder.getInstance().getContext();
            String key = PrefKeys.key("");
            String value = (String) PrefsHelper.get(context, key, "");
            // An empty stored value or any read or parse failure leaves index at 0, so the result
            // is null; for example, a stored "3" yields the entry built with -5.
            if (!value.isEmpty()) {
                index = Integer.parseInt(value);
            }
        }
        catch (Exception e) { }

        return index == 0 ? null : entries.get(index);
    }
}
