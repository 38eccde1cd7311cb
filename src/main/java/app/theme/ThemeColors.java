/*
 * Shared, non-final static theme values: three colors parsed from hex strings when the class
 * loads, plus threshold and offset integers.
 */
package app.theme;

import android.graphics.Color;

public class ThemeColors {
    public static int darkBackground = Color.parseColor("#121212");
    public static int threshold = 300;
    public static int shadowColor = Color.parseColor("#55000000");
    public static int defaultOffset = 0;
    public static int scrimColor = Color.parseColor("#7F000000"); // 默认遮罩色
}
