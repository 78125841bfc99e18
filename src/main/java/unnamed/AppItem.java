/*
 * Holds one app's package name, display label and icon as plain mutable fields, all null until
 * set; AppListAdapter reads the label and icon to draw a row.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class AppItem {
    private String packageName;
    private String label;
    private Drawable icon;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
