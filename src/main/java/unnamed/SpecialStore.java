/*
 * A lazily built, synchronized singleton ItemStore over the R.array.specials resource.
 */
package unnamed;

public class SpecialStore extends ItemStore {
    private static SpecialStore instance;

    private SpecialStore() {
        super(R.array.specials);
    }

    public static synchronized SpecialStore getInstance() {
        if (instance == null) instance = new SpecialStore();
        return instance;
    }
}
