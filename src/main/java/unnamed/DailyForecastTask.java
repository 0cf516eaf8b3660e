package unnamed;

import android.content.Context;

/** The daily forecast job: posts today's forecast of the chosen city. */
public final class DailyForecastTask {

    private DailyForecastTask() {
    }

    public static void run(Context context) {
        NotificationHelper.postReport(context, true);
    }
}
