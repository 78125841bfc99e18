/* Stand-in for the container engine's current user. */
package unnamed;

public class UserUtils {
    public static int currentUserId() {
        return UserHandles.getCallingUserId();
    }
}
