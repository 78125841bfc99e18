/*
 * Has the single constant ERROR, which is also the default level of Deprecated.
 */
package unnamed;

public enum DeprecationLevel {
    ERROR
}
