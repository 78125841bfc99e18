package unnamed;

import android.widget.ListView;

public final class ListViewCompat {
    private ListViewCompat() {
    }

    public static boolean canScrollList(@NonNull ListView listView, int direction) {
        return ListViewApi19.canScrollList(listView, direction);
    }

    public static void scrollListBy(@NonNull ListView listView, int y) {
        ListViewApi19.scrollListBy(listView, y);
    }

    @RequiresApi(19)
    static class ListViewApi19 {
        private ListViewApi19() {
        }

        @DoNotInline
        static boolean canScrollList(ListView list, int direction) {
            return list.canScrollList(direction);
        }

        @DoNotInline
        static void scrollListBy(ListView list, int y) {
            list.scrollListBy(y);
        }
    }
}
