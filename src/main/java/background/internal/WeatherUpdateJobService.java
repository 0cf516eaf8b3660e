package background.internal;

import android.app.job.JobParameters;
import android.app.job.JobService;

import unnamed.DispatchTask;

/**
 * The background weather update job (UpdateScheduler.UPDATE_JOB_ID), and the daily forecast job
 * (id 23003); the work is DispatchTask's kind 27, whose sync runs on its own
 * thread, so the job itself is done when it returns.
 */
public class WeatherUpdateJobService extends JobService
{
	/** The kind of job this service runs: weather updates. */
	public static int jobClass = 1;

	@Override
	public boolean onStartJob(JobParameters params)
	{
		new DispatchTask(this, params, (byte) 27).run();
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters params)
	{
		return false;
	}
}
