package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks for a view that is being swiped or dragged.
 */
public interface SwipeCallbacks {

  /**
   * Called when the selected view changes.
   *
   * @param view The new view that is being swiped or dragged.
   */
  void onSelectedChanged(View view);

  /**
   * Clears the changes made on the view while it was interacted with.
   *
   * @param view The view that was interacted with.
   */
  void clearView(View view);

  /**
   * Draws the view under the children.
   *
   * @param c The canvas which RecyclerView is drawing its children
   * @param parent The RecyclerView being drawn
   * @param view The view that is being interacted with
   * @param dX The horizontal displacement
   * @param dY The vertical displacement
   * @param actionState The type of interaction on the view
   * @param isCurrentlyActive Whether the view is currently being controlled by the user
   */
  void onDraw(
      Canvas c,
      RecyclerView parent,
      View view,
      float dX,
      float dY,
      int actionState,
      boolean isCurrentlyActive
  );

  /**
   * Draws the view over the children.
   *
   * @param c The canvas which RecyclerView is drawing its children
   * @param parent The RecyclerView being drawn
   * @param view The view that is being interacted with
   * @param dX The horizontal displacement
   * @param dY The vertical displacement
   * @param actionState The type of interaction on the view
   * @param isCurrentlyActive Whether the view is currently being controlled by the user
   */
  void onDrawOver(
      Canvas c,
      RecyclerView parent,
      View view,
      float dX,
      float dY,
      int actionState,
      boolean isCurrentlyActive
  );
}
