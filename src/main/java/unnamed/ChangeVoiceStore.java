/*
 * A lazily created single ItemStore over the R.array.voices resource. getInstance is synchronized,
 * so concurrent first calls still create only one instance.
 */
package unnamed;

public class ChangeVoiceStore extends ItemStore {
    private static ChangeVoiceStore instance;

    private ChangeVoiceStore() {
        super(R.array.voices);
    }

    public static synchronized ChangeVoiceStore getInstance() {
        if (instance == null) instance = new ChangeVoiceStore();
        return instance;
    }
}
