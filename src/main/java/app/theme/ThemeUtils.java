/*
 * Maps a saved theme index to a style; any index outside 0 to 2 throws
 * ArrayIndexOutOfBoundsException.
 */
package app.theme;

import com.tornerel.mathsnotes.R;

/**
 * The theme table: the saved "theme" index names one of these styles, 0 the default.
 */
public final class ThemeUtils {
    private static final int[] styles = {R.style.AppTheme, R.style.AppTheme_Green, R.style.AppTheme_Purple};

    public static int themeStyle(int index) {
        return styles[index];
    }
}
