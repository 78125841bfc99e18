/*
 * A global, unsynchronized flag, shared through a static field, that selects the beauty engine.
 */
package unnamed;

public class ModeFlags {
    /** 1: the advanced beauty engine (face-shape bars and super beauty); otherwise the plain one. */
    public static int mode;
}
