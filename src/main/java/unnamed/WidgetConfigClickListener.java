package unnamed;

import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;

import app.RootActivity;
import app.weather.R;

/**
 * The widget configuration's buttons: 0 the header and 1 the app's button open the app; 2 opens
 * its cities screen to add one; 3 the alarms; 4 applies; 5, the city row, shows or hides the list.
 */
public final class WidgetConfigClickListener implements View.OnClickListener {

    private final WidgetConfigActivity config;
    private final byte kind;

    public WidgetConfigClickListener(WidgetConfigActivity config, byte kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                SettingsPrefs.saveSelectedButton(config, 2);
                config.startActivity(new Intent(config, RootActivity.class));
                break;
            case 3:
                config.startActivity(new Intent(AlarmClock.ACTION_SHOW_ALARMS));
                break;
            case 4:
                config.apply();
                break;
            case 5:
                View list = config.findViewById(R.id.widget_listview);
                list.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default:
                config.startActivity(new Intent(config, RootActivity.class));
                break;
        }
    }
}
