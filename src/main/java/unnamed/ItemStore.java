/*
 * Builds one MenuItem for each entry of a string array resource, with the id equal to its index,
 * and keeps at most one of them selected.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The effect items of one beauty-panel row, built from a string array, and which one is chosen. */
class ItemStore {
    private final List<MenuItem> items = new ArrayList<>();

    ItemStore(int titlesRes) {
        String[] titles = AppContext.get().getResources().getStringArray(titlesRes);
        for (int i = 0; i < titles.length; i++) {
            MenuItem item = new MenuItem();
            item.setId(i);
            item.setTitle(titles[i]);
            items.add(item);
        }
    }

    public List<MenuItem> getItems() {
        return items;
    }

    public void setSelectedIndex(int index) {
        // Clears every other item, so an index outside the list leaves none selected; for example,
        // index 2 of 4 selects only the third.
        for (int i = 0; i < items.size(); i++) items.get(i).setSelected(i == index);
    }
}
