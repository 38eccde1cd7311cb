package shortvideo;

/**
 * Titles of the six demo pages of ActivityTikTok.
 */
public class VideoIds {
    public static String[] titles = {"Video 1", "Video 2", "Video 3", "Video 4", "Video 5", "Video 6"};
}
