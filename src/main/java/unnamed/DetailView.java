package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The root view of a forecast detail layout. */
public class DetailView extends RelativeLayout {

    public DetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
