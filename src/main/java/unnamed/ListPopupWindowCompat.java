package unnamed;

import android.widget.ListPopupWindow;

public final class ListPopupWindowCompat {
    private ListPopupWindowCompat() {
    }

    @Nullable
    public static android.view.View.OnTouchListener createDragToOpenListener(@NonNull ListPopupWindow listPopupWindow, @NonNull android.view.View src) {
        return ListPopupWindowCompat.DragToOpenApi19.createDragToOpenListener(listPopupWindow, src);
    }

    @Deprecated
    public static android.view.View.OnTouchListener createDragToOpenListenerFromObject(Object listPopupWindow, android.view.View src) {
        return createDragToOpenListener((ListPopupWindow)listPopupWindow, src);
    }

    @RequiresApi(19)
    static class DragToOpenApi19 {
        private DragToOpenApi19() {
        }

        @DoNotInline
        static android.view.View.OnTouchListener createDragToOpenListener(ListPopupWindow listPopupWindow, android.view.View src) {
            return listPopupWindow.createDragToOpenListener(src);
        }
    }
}
