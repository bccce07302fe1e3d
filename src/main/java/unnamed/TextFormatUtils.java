package unnamed;

import android.text.Html;

/**
 * Turns the server's HTML text into styled text for a TextView.
 */
public class TextFormatUtils {
    public static CharSequence format(String text) {
        return text == null ? "" : Html.fromHtml(text);
    }
}
