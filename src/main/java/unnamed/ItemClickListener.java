package unnamed;

import ada.Addons.MyBillingManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.Data.CityItem;
import app.Screens.Items.BarButtons;
import app.Screens.ScreenCities;
import app.Screens.ScreenHome;
import app.Screens.ScreenSettingsContext;
import app.WeatherApp;

/**
 * Taps on the cities screen, by kind. Built with the screen: the search field's right button,
 * which closes the search or clears its text, or opens the search. 12: a tap on the idle search
 * field opens the search. 3: a saved city's row opens that city's forecast. 2: its edit button
 * opens the rename dialog. 14: the mic starts voice input. 15: the update bar updates every city.
 * 19: a settings row opens its options. 20 to 24, the settings' info rows: support, the app's store
 * page, privacy, terms and the site, on the weather service's address.
 */
public final class ItemClickListener implements View.OnClickListener {

    /** The request code of voice input, which RootActivity hands back with the words heard. */
    public static final int VOICE_REQUEST = 1001;
    private static final String[] INFO_PAGES = {"/support", null, "/privacy", "/terms", "/"};

    private final byte kind;
    private final ScreenCities screen;

    public ItemClickListener(ScreenCities screen) {
        this.kind = -1;
        this.screen = screen;
    }

    public ItemClickListener(byte kind) {
        this.kind = kind;
        this.screen = null;
    }

    @Override
    public void onClick(View view) {
        final Activity activity = WeatherApp.activity();
        if (activity == null) {
            return;
        }
        switch (kind) {
            case -1:
                if (!ScreenCities.isSearching) {
                    ScreenCities.startSearch(false);
                } else if (screen.searchEditText.getText().length() > 0) {
                    screen.searchEditText.setText("");
                } else {
                    ScreenCities.showCities();
                }
                break;
            case 12:
                ScreenCities.startSearch(false);
                break;
            case 3:
                CityRepository.setCurrentCityId(activity, (String) view.getTag());
                SettingsPrefs.saveSelectedButton(activity, 1);
                BarButtons.select(0);
                break;
            case 2:
                showRenameDialog(activity, (String) view.getTag());
                break;
            case 14:
                activity.startActivityForResult(new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        .putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM), VOICE_REQUEST);
                break;
            case 15:
                updateAll(activity);
                break;
            case 19:
                ScreenSettingsContext.open(view);
                break;
            case 28:
                MyBillingManager.notifyActivity(activity, "2022.paid.3dearth.customweather.lifetime");
                break;
            case 21:
                open(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                break;
            case 20:
            case 22:
            case 23:
            case 24:
                open(activity, NetworkUtils.serverUrl(activity) + INFO_PAGES[kind - 20]);
                break;
            default:
                break;
        }
    }

    private static void open(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
    }

    private static void showRenameDialog(final Activity activity, final String cityId) {
        final CityItem city = CityRepository.findCity(activity, cityId);
        if (city == null) {
            return;
        }
        final EditText name = new EditText(activity);
        name.setText(city.get_Name(activity));
        new AlertDialog.Builder(activity)
                .setTitle(ResourceUtils.getStringId("key_rename"))
                .setView(name)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        city.set_Name_Alt(name.getText().toString().trim());
                        CityRepository.updateCity(activity, city);
                        ScreenCities.setInfo(true);
                    }
                })
                .setNeutralButton(ResourceUtils.getStringId("key_rename_reset"), new CityDeleteListener(city, cityId))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void updateAll(final Activity activity) {
        ScreenHome.isHomeShown = true;
        ScreenCities.refreshSpinner();
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateHelper.updateAll(activity);
                ScreenHome.isHomeShown = false;
                ScreenCities.refreshSpinner();
                UpdateHelper.showUpdated();
            }
        }).start();
    }
}
