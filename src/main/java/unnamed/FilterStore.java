/*
 * A lazily created single ItemStore over the filters string array; the synchronized getter ensures
 * only one is built.
 */
package unnamed;

public class FilterStore extends ItemStore {
    private static FilterStore instance;

    private FilterStore() {
        super(R.array.filters);
    }

    public static synchronized FilterStore getInstance() {
        if (instance == null) instance = new FilterStore();
        return instance;
    }
}
