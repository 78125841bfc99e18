/* Stand-in for the container engine's ParceledListSlice access. */
package unnamed;

import android.content.pm.ParceledListSlice;

import java.util.List;

public class ParceledListUtils {
    public static final ParceledListUtils instance = new ParceledListUtils();

    public <T> List<T> unwrap(Object slice) {
        return slice == null ? null : (List<T>) ((ParceledListSlice<?>) slice).getList();
    }
}
