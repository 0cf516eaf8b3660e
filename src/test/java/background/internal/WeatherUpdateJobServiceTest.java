/*
 * Drives WeatherUpdateJobService directly. Opening RootActivity is expected to schedule job 23001
 * at the chosen rate; the tests then call onStartJob with hand-built JobParameters and either poll
 * the stored city through TestServer.settle or check the posted notification. Job 23001 downloads
 * the cities and schedules itself again, while 23003 posts today's forecast.
 */
package background.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;

import app.Data.CityItem;
import app.RootActivity;
import app.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CityRepository;
import unnamed.NotificationHelper;
import unnamed.PrefsHelper;
import unnamed.SettingsPrefs;

/** The background update job, with Robolectric's JobScheduler as the system. */
@RunWith(RobolectricTestRunner.class)
public class WeatherUpdateJobServiceTest
{
	@Rule
	public final TestServer weather = new TestServer();

	/**
	 * Only the job id matters to these tests; every other argument is null, zero or false.
	 */
	private static JobParameters job(int id)
	{
		return new JobParameters(null, null, id, null, null, null, 0, false, false, false, null, null, null);
	}

	@Test
	public void theAppSchedulesTheUpdateAtTheChosenIntervalAndTheJobDownloadsTheCitiesAndReschedules() throws Exception
	{
		// Rate 1 is expected to give a minimum latency of 3600000 ms, one hour.
		PrefsHelper.putInt(weather.app, SettingsPrefs.FILE, "setting_key_rate", 1);
		CityItem city = weather.save("London", false);
		Robolectric.buildActivity(RootActivity.class).setup();
		JobScheduler scheduler = weather.app.getSystemService(JobScheduler.class);
		assertEquals(3600000L, scheduler.getPendingJob(23001).getMinLatencyMillis());
		// Cancelling everything lets the last check prove that the job itself schedules 23001
		// again.
		scheduler.cancelAll();

		// London was saved with false, so it has no temperature before the job runs.
		assertNull(city.get_current_string_of_key("temperature"));
		WeatherUpdateJobService service = Robolectric.setupService(WeatherUpdateJobService.class);
		// onStartJob is expected to return false, and the download is then awaited by polling the
		// stored city.
		assertFalse(service.onStartJob(job(23001)));
		TestServer.settle(200, () -> CityRepository.findCity(weather.app, city.get_CityID()).get_current_string_of_key("temperature") != null);
		assertNotNull(scheduler.getPendingJob(23001));
	}

	@Test
	public void theDailyJobPostsTodaysForecastAndSchedulesNothing() throws Exception
	{
		CityItem city = weather.save("London", true);
		SettingsPrefs.setNotificationCityId(weather.app, city.get_CityID());
		WeatherUpdateJobService service = Robolectric.setupService(WeatherUpdateJobService.class);
		service.onStartJob(job(23003));
		NotificationManager notifications = weather.app.getSystemService(NotificationManager.class);
		assertNotNull(shadowOf(notifications).getNotification(NotificationHelper.REPORT_ID));
		// The forecast job must leave job 23001 unscheduled.
		assertNull(weather.app.getSystemService(JobScheduler.class).getPendingJob(23001));
	}
}
