/*
 * Drives the radar map panel reached through the fourth bar button, plus MyWallpaper_Settings.
 * openMap builds RootActivity and opens the map screen, loaded waits until the current frame's
 * status reaches 3, and the tests then click buttons, call seek-bar listeners or advance the main
 * looper's clock to drive frame playback. Choices are checked both in the panel's fields and in
 * the rrp preferences, where krl holds the layer, kca_1 the clouds' opacity and kml the map style.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.RootActivity;
import app.Screens.Items.BarButtons;
import app.Screens.ScreenMap;
import app.TestServer;
import app.Wallpaper.MyWallpaper_Settings;
import app.weather.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The radar map screen, its settings sheet, and the live wallpaper's settings. */
@RunWith(RobolectricTestRunner.class)
public class RadarPanelTest
{
	@Rule
	public final TestServer weather = new TestServer();
	private Application app;

	@Before
	public void setUp()
	{
		app = weather.app;
	}

	private RadarPanel openMap()
	{
		Robolectric.buildActivity(RootActivity.class).setup();
		BarButtons.get().getChildAt(3).performClick();
		RadarPanel panel = ScreenMap.get().panel;
		assertNotNull(panel);
		return panel;
	}

	private static RadarPanel loaded(RadarPanel panel)
	{
		// Status 2 is what a frame shows while the loading pill is visible; 3 comes once the pill
		// hides, as the layer test checks.
		TestServer.settle(200, () -> panel.radarModel.current().status == 3);
		return panel;
	}

	private SharedPreferences rrp()
	{
		// Mode 0 is Context.MODE_PRIVATE.
		return app.getSharedPreferences("rrp", 0);
	}

	@Test
	public void aLocationFixCentresTheOpenMapAndNotOnceTheScreenIsReleased()
	{
		// The permission and an enabled network provider let the app receive location fixes, which
		// the shadow injects below.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locations = app.getSystemService(LocationManager.class);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(51.5);
		fix.setLongitude(-0.12);

		ActivityController<RootActivity> closed = Robolectric.buildActivity(RootActivity.class).setup();
		BarButtons.get().getChildAt(3).performClick();
		RadarPanel released = ScreenMap.get().panel;
		// Destroying the first activity releases its panel, so a fix that comes afterwards must
		// leave that map's camera target null.
		closed.pause().stop().destroy();
		shadowOf(locations).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, released.mapController.map.getCameraPosition().target);

		// A freshly opened map must centre on the same fix, to within 1e-9 degrees.
		RadarPanel panel = openMap();
		shadowOf(locations).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(51.5, panel.mapController.map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(-0.12, panel.mapController.map.getCameraPosition().target.longitude, 1e-9);
	}

	@Test
	public void opensWithTheStoredLayerAndShowsItsLatestFrame()
	{
		RadarPanel panel = openMap();
		// With nothing stored the panel opens on the precipitation layer, still loading with the
		// pill visible.
		assertEquals(WeatherLayerType.PRECIPITATION, panel.radarModel.layer);
		assertEquals(2, panel.radarModel.current().status);
		assertEquals(View.VISIBLE, panel.loadingIndicator.pill.getVisibility());

		loaded(panel);
		assertEquals(View.INVISIBLE, panel.loadingIndicator.pill.getVisibility());
		// Once loaded there are 16 frames, and the current one is index 3, shown on the seek bar
		// as progress 3.
		assertEquals(16, panel.getFrames().size());
		// a forecast layer follows now: the frame of this hour, the fourth
		assertEquals(3, panel.radarModel.current().index);
		assertEquals(3, panel.playerControls.seekBar.getProgress());
		assertEquals("Precipitation", panel.layerLabel.getText().toString());

		// Storing 0 under krl makes the next panel open on the radar layer, whose starting frame
		// is index 12 rather than 3.
		rrp().edit().putLong("krl", 0).commit();
		RadarPanel radar = loaded(openMap());
		assertEquals(WeatherLayerType.RADAR, radar.radarModel.layer);
		assertEquals(12, radar.radarModel.current().index);
	}

	@Test
	public void playStepsThroughTheFramesAndStopsAndTheSeekBarShowsAFrame()
	{
		RadarPanel panel = loaded(openMap());
		// past the refresh that follows the screen's start
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		panel.playerControls.playButton.performClick();
		assertTrue(panel.playControl.playing);
		// Each 350 ms of looper time moves one frame: 4 after the first step, then 5, 6 and 7,
		// with the map showing the same index.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
		assertEquals(4, panel.radarModel.current().index);
		for(int step = 5; step <= 7; step++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
			assertEquals(step, panel.radarModel.current().index);
		}
		assertEquals(7, panel.radarModel.current().index);
		assertEquals(7, panel.mapController.getShownIndex());
		// Ten more seconds run past the last frame, 15 of the 16, where playback must stop.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(15, panel.radarModel.current().index);
		assertFalse(panel.playControl.playing);

		SeekBar seek = panel.playerControls.seekBar;
		// Moving the seek bar to 5 must select frame 5 and make it the current frame.
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 5, true);
		assertEquals(5, panel.radarModel.current().index);
		assertEquals(panel.getFrames().get(5), panel.getCurrentFrame());
	}

	@Test
	public void settingsSheetSwitchesLayerOpacityAndMapStyle()
	{
		RadarPanel panel = loaded(openMap());
		panel.settingsButton.performClick();
		// The sheet reaches phase 3 once open and phase 1 once closed.
		TestServer.settle(200, () -> panel.sheetState.phase == 3);
		MapSettingsPanel settings = panel.mapSettings;

		// the clouds' row
		View clouds = ((View) ((android.widget.RadioButton[]) settings.horizontalSpeedValue)[WeatherLayerType.CLOUDS.id].getParent());
		clouds.performClick();
		assertEquals(WeatherLayerType.CLOUDS, panel.radarModel.layer);
		// Choosing clouds stores 1 under krl and starts loading its frames, status 2.
		assertEquals(1L, rrp().getLong("krl", -1));
		assertEquals(2, panel.radarModel.current().status);
		loaded(panel);

		SeekBar opacity = ((SeekBar[]) settings.opacityValue)[WeatherLayerType.CLOUDS.id];
		// Progress 40 is stored as 40 and applied to the map as 0.4, progress over 100.
		shadowOf(opacity).getOnSeekBarChangeListener().onProgressChanged(opacity, 40, true);
		assertEquals(40L, rrp().getLong("kca_1", -1));
		assertEquals(0.4f, panel.mapController.opacity, 0.001f);
		PresetSelector chips = ((PresetSelector[]) settings.zoomValue)[WeatherLayerType.CLOUDS.id];
		// Chip 2 is the 75% preset, stored under kca_1 and shown in the row's label.
		chips.getChildAt(2).performClick();
		assertEquals(75L, rrp().getLong("kca_1", -1));
		assertEquals("75%", ((TextView[]) settings.locationValue)[WeatherLayerType.CLOUDS.id].getText().toString());

		PresetSelector styles = (PresetSelector) panel.radarRoot.findViewById(R.id.barButtonsMap);
		// Map style chip 2 stores 2 under kml and sets map type 2.
		styles.getChildAt(2).performClick();
		assertEquals(2L, rrp().getLong("kml", -1));
		assertEquals(2, panel.mapController.map.getMapType());

		// Closing brings the sheet back to phase 1 and hides the slider layer.
		panel.radarRoot.findViewById(R.id.newCloseText).performClick();
		TestServer.settle(200, () -> panel.sheetState.phase == 1);
		assertEquals(View.GONE, panel.bottomSheet.slider.layer.getVisibility());
	}

	@Test
	public void windAndLabelsTogglesSwitchStoreAndChangeTheirLook()
	{
		RadarPanel panel = loaded(openMap());
		// Wind starts off: one click selects it, stores true, shows the particle view and changes
		// the description to offer hiding it.
		panel.windButton.performClick();
		assertTrue(panel.windButton.isSelected());
		assertTrue(rrp().getBoolean("windParticles", false));
		assertEquals(View.VISIBLE, panel.mapController.particles.getVisibility());
		assertEquals("Hide wind", panel.windButton.getContentDescription().toString());

		// Place labels start on, so one click turns them off, stores false and changes the
		// description to offer showing them.
		panel.locationLabelsButton.performClick();
		assertFalse(panel.locationLabelsButton.isSelected());
		assertFalse(rrp().getBoolean("locationLabels", true));
		assertEquals("Show place names", panel.locationLabelsButton.getContentDescription().toString());
	}

	@Test
	public void wallpaperSettingsShowTheStoredValuesAndStoreTheZoom()
	{
		// Stored quality 2 is expected to show as High, animation 1 as On and vertical speed 3 as
		// 3, with that row visible.
		PrefsHelper.putInt(app, MyWallpaper_Settings.FILE, "wallpaper_settings_quality", 2);
		PrefsHelper.putInt(app, MyWallpaper_Settings.FILE, "wallpaper_wp_animation", 1);
		PrefsHelper.putInt(app, MyWallpaper_Settings.FILE, "wallpaper_wallpaper_speed_vertical", 3);
		MyWallpaper_Settings settings = Robolectric.buildActivity(MyWallpaper_Settings.class).setup().get();
		LinearLayout frame = settings.findViewById(R.id.settings_frame);

		assertEquals("High", value(frame, R.id.settings_quality));
		assertEquals("On", value(frame, R.id.wp_animation));
		assertEquals("3", value(frame, R.id.wallpaper_speed_vertical));
		assertEquals(View.VISIBLE, frame.findViewById(R.id.wallpaper_speed_vertical).getVisibility());
		// Values never stored show Off, Not selected and 100%.
		assertEquals("Off", value(frame, R.id.settings_atmosphere));
		assertEquals("Not selected", value(frame, R.id.item_layer_city));
		assertEquals("100%", value(frame, R.id.wp_zoom));

		SeekBar zoom = frame.findViewById(R.id.wp_zoom).findViewById(R.id.seekBar);
		// Progress 20 goes with the 100% zoom shown; moving it to 60 must store 200 and show 200%.
		assertEquals(20, zoom.getProgress());
		shadowOf(zoom).getOnSeekBarChangeListener().onProgressChanged(zoom, 60, true);
		assertEquals(200, PrefsHelper.getInt(app, MyWallpaper_Settings.FILE, "zoom"));
		assertEquals("200%", value(frame, R.id.wp_zoom));
	}

	/**
	 * Reads the item_down text of the settings row with the given id inside the frame.
	 */
	private static String value(LinearLayout frame, int row)
	{
		return ((TextView) frame.findViewById(row).findViewById(R.id.item_down)).getText().toString();
	}
}
