/*
 * Immutable record of an int level and an x, y position as floats.
 */
package unnamed;

public class LevelEntry {
    public final int level;
    public final float x;
    public final float y;

    public LevelEntry(int level, float x, float y) {
        this.level = level;
        this.x = x;
        this.y = y;
    }
}
