package unnamed;

public class UpdateDownloadDialog {
    public static String decodeXor(Object obj) {
        return (String) obj;
    }
}
