package unnamed;

/**
 * What the scanner's HTTP requests share.
 */
public class AvlHttpUtil {

    /** User agent of every request; AvlEngine sets it when it loads. */
    public static String userAgent = "Open Scanner";
}
