/*
 * A package-private class with no members and only the default constructor.
 */
package unnamed;

class BaseHolder {
}
