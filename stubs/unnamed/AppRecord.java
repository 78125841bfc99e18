/* Stand-in for the container engine's record of an installed app (engine code that is not rebuilt). */
package unnamed;

public class AppRecord {
    public String packageName;
    public String label;
    public boolean enabled;
    public int priority;
    public int index;
    public String apkPath;
    public int versionCode;

    public AppRecord(String packageName, String label, boolean enabled, int priority, int index) {
        this.packageName = packageName;
        this.label = label;
        this.enabled = enabled;
        this.priority = priority;
        this.index = index;
    }
}
