package unnamed;

/** Supplies menu items to a {@link MenuHost}. */
public interface MenuProvider {
}
