package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The alarm of the morning or evening report ("morning_report1", "evening_report1"): posts it. */
public final class ReportReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper.postReport(context, "morning_report1".equals(intent.getAction()));
    }
}
