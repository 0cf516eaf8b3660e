package unnamed;

import android.content.Context;
import android.text.Html;

/** Text given as HTML, as plain text. */
public final class HtmlHelper {

    private HtmlHelper() {
    }

    public static String fromHtml(Context context, String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
