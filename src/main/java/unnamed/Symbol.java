/*
 * equals isn't overridden, so two Symbols with the same name still differ.
 */
package unnamed;

/** A unique marker value, told apart by identity and shown by its name. */
public final class Symbol {
    private final String name;

    public Symbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
