/*
 * Builds one JobScheduler job that runs WeatherUpdateJobService no sooner than the user's update
 * interval from now, and only once some network is available. Scheduling again under the same id
 * replaces the pending job instead of adding a second one.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import app.RunActivity;

import background.internal.WeatherUpdateJobService;

/** Schedules the next background weather update, one update interval from now, with a network. */
public final class UpdateScheduler {

    public static final int UPDATE_JOB_ID = 23001;

    private UpdateScheduler() {
    }

    public static void schedule(Context context) {
        // The interval is stored in seconds but JobInfo wants milliseconds, so 1800 s becomes
        // 1800000 ms, multiplied in long arithmetic.
        long interval = RunActivity.getUpdateIntervalSeconds(context) * 1000L;
        JobInfo job = new JobInfo.Builder(UPDATE_JOB_ID, new ComponentName(context, WeatherUpdateJobService.class))
                .setMinimumLatency(interval)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }
}
