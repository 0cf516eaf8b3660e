package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The base of the views that paint a forecast detail page. */
public class BaseImageView extends ImageView {

    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
