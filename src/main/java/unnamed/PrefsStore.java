/*
 * Wraps one named private SharedPreferences file with staged writes. putString and remove open a
 * single shared Editor on first use, and nothing reaches storage until commitAndReload() commits
 * it. With a null context, preferences stays null: reads then return empty and writes are skipped.
 * The uin and guest constructor arguments are not stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    public String prefsName;
    public SharedPreferences preferences = null;
    public SharedPreferences.Editor editor = null;
    public Context context;
    public boolean fresh;

    public PrefsStore(Context context, String uin, String name, boolean guest, boolean fresh) {
        this.fresh = fresh;
        prefsName = name;
        this.context = context;
        if (context != null) {
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }

    public String getString(String key) {
        String res = "";
        if (preferences != null) {
            res = preferences.getString(key, "");
            // A missing key and an empty stored value both come back as the empty string, so
            // callers cannot tell them apart.
            if (!StringUtil.isEmpty(res)) {
                return res;
            }
        }
        return "";
    }

    /**
     * The same Editor is reused, so edits from several calls pile up until one commit writes them
     * together.
     */
    public final void openEditor() {
        if (editor == null && preferences != null) {
            editor = preferences.edit();
        }
    }

    public void putString(String key, String value) {
        if (!StringUtil.isEmpty(key) && !key.equals("")) {
            openEditor();
            if (editor != null) {
                editor.putString(key, value);
            }
        }
    }

    public void remove(String key) {
        if (!StringUtil.isEmpty(key) && !key.equals("")) {
            openEditor();
            if (editor != null) {
                editor.remove(key);
            }
        }
    }

    public boolean commitAndReload() {
        long beginTime = System.currentTimeMillis();
        boolean result = true;
        if (editor != null) {
            // Unless fresh is set, a timestamp taken at the start of the method is written under a
            // fixed key along with the pending edits.
            if (!fresh && preferences != null) {
                editor.putLong("", beginTime);
            }
            result = editor.commit();
        }
        if (preferences != null && context != null) {
            // Fetches the preferences again after the commit; the editor field is kept, so later
            // edits go to the same Editor.
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return result;
    }

}
