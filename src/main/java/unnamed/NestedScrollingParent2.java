package unnamed;

/** A parent view that takes part in nested scrolling started by touch or by fling. */
public interface NestedScrollingParent2 {
}
