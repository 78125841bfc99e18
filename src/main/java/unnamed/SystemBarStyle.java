package unnamed;

/** How a system bar is drawn behind edge-to-edge content. */
public final class SystemBarStyle {
}
