/*
 * Runs the cities screen: a draggable list of saved cities under a bar showing the last update
 * time, and a search mode with a results list, an optional map and voice input. The static entry
 * points find the one screen view through get() on every call, so each does nothing when that view
 * is not attached. showCities and startSearch share two static animators and the isAnimating flag.
 * Each call cancels and clears both animators, attaches listeners picked by byte codes, then
 * starts the hide animator. setInfo rebuilds whichever list isSearching selects, and initViews
 * must have bound the view fields before the other methods can use them.
 */
package app.Screens;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.Data.CityItem;
import app.Data.MyManagerCitys;
import app.RootActivity;
import app.Screens.Items.BarButtons;
import app.Screens.Items.BarButtonsCitys;
import app.WeatherApp;

import com.google.android.gms.maps.MapFragment;
import com.woxthebox.draglistview.DragItemRecyclerView;
import com.woxthebox.draglistview.DragListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AppPrefs;
import unnamed.AppState;
import unnamed.AdapterListener;
import unnamed.AnimationUpdateListener;
import unnamed.AnimatorListener;
import unnamed.BackgroundTask;
import unnamed.CityDragAdapter;
import unnamed.CityListAdapter;
import unnamed.CityRow;
import unnamed.CityTextWatcher;
import unnamed.AppHolder;
import unnamed.CityRepository;
import unnamed.DataUtils;
import unnamed.DragHandler;
import unnamed.DragListListener;
import unnamed.DragTouchListener;
import unnamed.EditorActionListener;
import unnamed.ErrorHandler;
import unnamed.FadeListener;
import unnamed.Flags;
import unnamed.ItemClickListener;
import unnamed.MapController;
import unnamed.MiscUtils;
import unnamed.PermissionRequest;
import unnamed.PermissionUtils;
import unnamed.PrefsHelper;
import unnamed.ResourceUtils;
import unnamed.ScreenCache;
import unnamed.SearchItem;
import unnamed.SearchState;
import unnamed.SettingsPrefs;
import unnamed.TypefaceProvider;
import unnamed.UiRunnable;
import unnamed.ViewUtils;

/**
 * Screen view found under the screen_cities id inside fragment_all_bg; its view fields stay null
 * until initViews assigns them.
 */
public class ScreenCities extends ScreenBase
{
    /**
     * Shared by every instance and every transition, which is why each transition cancels and
     * strips both animators before it reuses them.
     */
    public static final ValueAnimator hideAnimator = ValueAnimator.ofFloat(1f, 0f);
    public static final ValueAnimator showAnimator = ValueAnimator.ofFloat(0, 1f);

    public TextView updateTextView1 = null;
    public TextView updateTextView2 = null;
    public ImageView progressImage = null;
    public Animation rotateAnimation = null;
    public BarButtonsCitys barButtons = null;
    public RelativeLayout searchBar = null;
    public RelativeLayout updateBar = null;

    public ImageView micIcon = null;
    public ProgressBar spinner = null;
    public EditText searchEditText = null;
    public MapController mapController = null;
    /**
     * Rows for the search results ListView, rebuilt by setInfo in search mode; the CityListAdapter
     * it builds keeps this same list reference.
     */
    public final ArrayList cityItems = new ArrayList();
    public ListView searchListView = null;
    /**
     * SearchItem entries backing the saved-city drag list; loadCities refills it and the
     * CityDragAdapter built in setInfo holds the same reference.
     */
    public final ArrayList searchItems = new ArrayList();
    public DragListView citiesList = null;
    public ImageButton micButton = null;
    public FrameLayout mapBackground = null;
    /**
     * These listener instances are created once so setSearchFocus can detach and reattach exactly
     * the same objects.
     */
    public final ItemClickListener buttonClickListener = new ItemClickListener(this);
    public final EditorActionListener editorListener = new EditorActionListener(this);
    public final ItemClickListener clickListener = new ItemClickListener((byte) 12);
    public final CityTextWatcher textWatcher = new CityTextWatcher();

    /**
     * Selects which list setInfo rebuilds: startSearch sets it true, while showCities and
     * initViews set it false.
     */
    public static boolean isSearching;
    /**
     * Guards against overlapping transitions: showCities and startSearch return at once while it
     * is true, and initViews resets it to false.
     */
    public static volatile boolean isAnimating;
    /**
     * Source of the search results; requestLocation clears it and setInfo reads it to fill
     * cityItems and the map.
     */
    public static ArrayList allCities = new ArrayList();

    public ScreenCities(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Looks the view up on every call instead of caching it, and returns null when the activity,
     * the container or the view is missing. Any exception, including a failed cast, and
     * OutOfMemoryError also end in null, so every caller must check for null.
     */
    public static ScreenCities get()
    {
        try
        {
            Activity activity = WeatherApp.activity();
            if(activity == null)
                return null;

            final RelativeLayout fragmentAllBg = (RelativeLayout)activity.findViewById(ResourceUtils.getId("fragment_all_bg"));
            if(fragmentAllBg == null)
                return null;

            final View view = fragmentAllBg.findViewById(ResourceUtils.getId("screen_cities"));
            if(view != null)
                return (ScreenCities)view;
        }
        catch(Exception | OutOfMemoryError ignored) {}

        return null;
    }

    public static void requestLocation()
    {
        // Modes 1 and 11 leave everything untouched, including the current results.
        if(AppState.mode == 1
                || AppState.mode == 11)
        {
            return;
        }
        // Cleared before the GPS and permission checks, so old results are dropped even when the
        // method then stops with an error.
        allCities.clear();

        final RootActivity activity = WeatherApp.activity();
        if(!PermissionUtils.isGpsEnabled(activity))
        {
            ErrorHandler.showError();
            return;
        }

        // Check if we have location permission
        if(!PermissionUtils.hasLocationPermission(activity))
        {
            // On API level 19 or lower the code shows an error rather than prompting for the
            // permission; above it, the permission is asked for below.
            if(ResourceUtils.sdkVersion <= 19)
            {
                // We do not have the permission and cannot prompt, show an error
                ErrorHandler.showError();
                return;
            }
        }

        // The search field loses focus and the keyboard is hidden before the permission flow
        // begins.
        setSearchFocus(false, false);

        // Mode 5 is switched to mode 8 and the mode is saved, so a location lookup begun from the
        // city list lands in search mode.
        if(AppState.mode == 5)
        {
            AppState.setMode(8, true);
        }

        // Both tasks, the permission array and the number go to PermissionRequest, which is posted
        // to the main looper so the request runs on the UI thread whatever thread calls this
        // method.
        final BackgroundTask grantedTask = new BackgroundTask((byte) 25);
        final BackgroundTask deniedTask = new BackgroundTask((byte) 28);
        final PermissionRequest permissionHelper = PermissionRequest.instance;

        // Both fine and coarse location are requested together.
        final String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        // Ask permission
        new Handler(Looper.getMainLooper()).post(
                new PermissionRequest(deniedTask, permissions, grantedTask, 16248522));
    }

    public static void showCities()
    {
        // A second call made while a transition is running is ignored rather than queued.
        if(isAnimating)
            return;

        isAnimating = true;

        isSearching = false;

        // previousMode is written only on a real change, so calling again while already in mode 5
        // never overwrites it with 5.
        final int mode = AppState.mode;
        if(mode != 5)
        {
            AppState.previousMode = mode;
            AppState.mode = 5;
        }

        // Cancelling before removing listeners lets the last transition's listeners get their
        // cancel and end callbacks; removing them afterwards keeps them out of this run.
        hideAnimator.cancel();
        showAnimator.cancel();
        hideAnimator.removeAllListeners();
        showAnimator.removeAllListeners();
        hideAnimator.removeAllUpdateListeners();
        showAnimator.removeAllUpdateListeners();
        hideAnimator.setDuration(200L);
        showAnimator.setDuration(200L);

        // With animations off, both durations drop to 1 ms, so the listeners still run and the end
        // states are still reached, with no visible fade.
        if(!DataUtils.isAnimationsEnabled())
        {
            hideAnimator.setDuration(1);
            showAnimator.setDuration(1);
        }

        showAnimator.addListener(new AnimatorListener((byte) 7));
        hideAnimator.addListener(new AnimatorListener((byte) 8));

        // The list-mode views are made visible at alpha 0 before the animators start, so they can
        // be faded in from transparent.
        ScreenCities screen = get();
        if(screen != null)
        {
            screen.barButtons.setVisibility(View.VISIBLE);
            screen.barButtons.setAlpha(0);
            screen.barButtons.requestLayout();
            screen.updateBar.setVisibility(View.VISIBLE);
            screen.updateBar.setAlpha(0);
            screen.updateBar.requestLayout();
            screen.citiesList.setVisibility(View.VISIBLE);
            screen.citiesList.setAlpha(0);
            screen.citiesList.requestLayout();
        }
        View barButtons = BarButtons.get();
        if(barButtons != null)
        {
            barButtons.setVisibility(View.VISIBLE);
            barButtons.setAlpha(0);
            barButtons.requestLayout();
        }
        hideAnimator.addUpdateListener(new AnimationUpdateListener((byte) 10));
        showAnimator.addUpdateListener(new AnimationUpdateListener((byte) 7));
        // Only the hide animator is started here; the show animator is set up with its listeners
        // but this method does not start it.
        hideAnimator.start();
    }

    /**
     * Switches the search field between editing mode and a tappable, non-focusable state, then
     * shows or hides the soft keyboard according to openKeyboard. Nothing happens when the screen
     * is not attached, and the keyboard step is skipped when there is no activity.
     */
    public static void setSearchFocus(boolean focus, boolean openKeyboard)
    {
        final HashMap screenCache = ScreenCache.cache;
        final ScreenCities screen = get();
        if(screen == null)
            return;

        if(focus)
        {
            // Removing each listener before adding it back means repeated focus calls never attach
            // the text watcher twice.
            screen.searchEditText.removeTextChangedListener(screen.textWatcher);
            screen.searchEditText.setOnEditorActionListener(null);
            screen.searchEditText.setOnClickListener(null);

            screen.searchEditText.addTextChangedListener(screen.textWatcher);
            screen.searchEditText.setOnEditorActionListener(screen.editorListener);

            screen.searchEditText.setFocusableInTouchMode(true);
            screen.searchEditText.setClickable(false);
            screen.searchEditText.requestFocus();

            // Prefill happens only when the field is empty, SearchState is enabled and the mode is
            // 8. When both recent lists have entries, the second setText wins: with recentCities
            // ["A"] and recentSearches ["B"] the field shows "B".
            if(screen.searchEditText.getText().toString().equals(""))
            {
                if(SearchState.isEnabled == true)
                {
                    if(AppState.mode == 8)
                    {
                        if(SearchState.recentCities.size() > 0)
                        {
                            screen.searchEditText.setText((CharSequence)SearchState.recentCities.get(0));
                        }
                        if(SearchState.recentSearches.size() > 0)
                        {
                            screen.searchEditText.setText((CharSequence)SearchState.recentSearches.get(0));
                        }
                    }
                }
                // Puts the cursor after any prefilled text so typing appends to it.
                screen.searchEditText.setSelection(screen.searchEditText.getText().toString().length());
            }
        }
        else
        {
            screen.searchEditText.removeTextChangedListener(screen.textWatcher);
            screen.searchEditText.setOnEditorActionListener(null);
            screen.searchEditText.setOnClickListener(null);

            // In the idle state only clickListener stays attached, so a tap on the field reaches
            // it while typing events go nowhere.
            screen.searchEditText.setOnClickListener(screen.clickListener);

            screen.searchEditText.clearFocus();
            screen.searchEditText.setFocusableInTouchMode(false);
            screen.searchEditText.setFocusable(false);
            screen.searchEditText.setActivated(false);
            screen.searchEditText.setClickable(true);
            // The field is emptied first, then the same mode 8 prefill rule used in the focus
            // branch is applied.
            screen.searchEditText.setText("");

            if(SearchState.isEnabled == true)
            {
                if(AppState.mode == 8) // Search a city
                {
                    if(SearchState.recentCities.size() > 0)
                    {
                        screen.searchEditText.setText((CharSequence)SearchState.recentCities.get(0));
                    }
                    if(SearchState.recentSearches.size() > 0)
                    {
                        screen.searchEditText.setText((CharSequence)SearchState.recentSearches.get(0));
                    }
                }
            }
        }
        // The keyboard service is reached through the activity, so without one the keyboard is
        // left as it is.
        final Context context = WeatherApp.activity();
        if(context == null)
            return;

        if(openKeyboard)
        {
            final InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null)
            {
                // The toggle and the explicit show both use SHOW_FORCED to open the keyboard for
                // the field's window.
                imm.toggleSoftInputFromWindow(screen.searchEditText.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                imm.showSoftInput(screen.searchEditText, InputMethodManager.SHOW_FORCED);
            }
        }
        else
        {
            final InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null)
            {
                imm.hideSoftInputFromWindow(screen.searchEditText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Hands the attached screen to ScreenBase.show with the given index and animation flag; it
     * does nothing when the screen is not attached.
     */
    public static void openScreen(int index, boolean displayAnim)
    {
        final ScreenCities screen = get();
        if(screen == null)
            return;

        ResourceUtils.getLayout("screen_cities");
        ScreenBase.open(index, null, screen, false, displayAnim);
    }

    public static void startSearch(boolean hideMenu)
    {
        try
        {
            // Verify we have location permission
            final RootActivity activity = WeatherApp.activity();
            // The location permission is checked only when hideMenu is true; if the check throws,
            // the exception is ignored and the search still opens.
            if(hideMenu && !PermissionUtils.hasLocationPermission(activity))
            {
                ErrorHandler.showError();
                return;
            }
        }
        catch(Exception ignored) {}

        if(isAnimating)
            return;

        isAnimating = true;

        isSearching = true;

        final ScreenCities screen = get();
        if(screen != null)
        {
            // The drag list's pending query is copied into currentQuery and applied once, then
            // both queries and the static isFiltering flag are reset, so the list leaves no filter
            // state behind when search opens.
            CityDragAdapter adapter = (CityDragAdapter)screen.citiesList.getAdapter();
            adapter.currentQuery = new String(adapter.pendingQuery);
            adapter.applyFilter();
            adapter.currentQuery = "";
            adapter.pendingQuery = "";
            CityDragAdapter.isFiltering = false;
        }

        int mode = AppState.mode;
        // As in showCities, previousMode changes only when the mode really switches into mode 8.
        if(mode != 8) // Search a city
        {
            AppState.previousMode = mode;
            AppState.mode = 8;
        }

        hideAnimator.cancel();
        showAnimator.cancel();
        hideAnimator.removeAllListeners();
        showAnimator.removeAllListeners();
        hideAnimator.removeAllUpdateListeners();
        showAnimator.removeAllUpdateListeners();
        hideAnimator.setDuration(200L);
        showAnimator.setDuration(200L);

        // With animations off, both durations drop to 1 ms, so the listeners still run and no fade
        // is seen.
        if(!DataUtils.isAnimationsEnabled())
        {
            hideAnimator.setDuration(1);
            showAnimator.setDuration(1);
        }

        hideAnimator.addListener(new AnimatorListener((byte) 6));
        // The show animator carries a FadeListener built with hideMenu, so the caller's flag
        // reaches the end of the transition.
        showAnimator.addListener(new FadeListener(hideMenu));

        hideAnimator.addUpdateListener(new AnimationUpdateListener((byte) 8));
        showAnimator.addUpdateListener(new AnimationUpdateListener((byte) 9));

        // As in showCities, only the hide animator is started directly.
        hideAnimator.start();
    }

    /**
     * Synchronized on the class, so concurrent callers check the spinner one at a time. The UI
     * runnable is posted only on a mismatch: home is shown but the progress image has no
     * animation, or home is hidden but an animation is still attached. In every other case nothing
     * is posted.
     */
    public static synchronized void refreshSpinner()
    {
        final ScreenCities screen = get();
        if(screen == null)
            return;

        final View view = screen.progressImage;
        if(view == null)
            return;

        if(ScreenHome.isHomeShown && view.getAnimation() == null
                || !ScreenHome.isHomeShown && screen.progressImage.getAnimation() != null)
        {
            final Activity activity = WeatherApp.activity();
            activity.runOnUiThread(new UiRunnable(screen, (byte) 14));
        }
    }

    /**
     * Rebuilds the list that isSearching selects when refreshList is true. Outside search it also
     * rewrites the update-time bar every time, even when refreshList is false.
     */
    public static void setInfo(boolean refreshList)
    {
        final ScreenCities screen = get();
        if(screen == null)
            return;

        final Context context = WeatherApp.activity();

        if(isSearching)
        {
            if(refreshList == true)
            {
                // Clear the list that adapter is using
                screen.cityItems.clear();

                // Update the map
                if(screen.mapController != null)
                {
                    // The map gets the raw CityItem list, while the ListView gets CityRow copies
                    // built below.
                    screen.mapController.updateCities(allCities);
                }

                // Repopulate the list for the adapter
                final ArrayList cities = allCities;
                for(int i = 0, size = cities.size(); i < size; ++i)
                {
                    final CityItem city = (CityItem)cities.get(i);
                    String cityName = city.get_Name(WeatherApp.activity());
                    final String stateName = city.get_State();
                    String countryCode = city.get_Country();
                    final String distance = city.get_Distance();
                    final String countryISO = city.get_CountryISO();
                    // When localized names are on and the lookup gives a non-null result, it
                    // replaces the country field; otherwise the city's own country value is kept.
                    if(MiscUtils.useLocalizedNames())
                    {
                        // Localize the country name if localization is enabled
                        String localizedCountryName = MiscUtils.getLocalizedName(WeatherApp.activity(), countryISO, countryCode);
                        if(localizedCountryName != null)
                        {
                            countryCode = localizedCountryName;
                        }
                    }

                    final CityRow cityRow = new CityRow();
                    cityRow.name = cityName;
                    cityRow.state = stateName;
                    cityRow.country = countryCode;
                    cityRow.distance = distance;
                    cityRow.countryIso = countryISO;
                    screen.cityItems.add(cityRow);
                }

                if(context != null)
                {
                    final ArrayList rows = screen.cityItems;
                    final CityListAdapter adapter = new CityListAdapter();
                    // The selection fields are written twice; the last writes leave no selection
                    // (-1) and an inactive selection for the new adapter.
                    adapter.selectedPosition = 0;
                    adapter.previousPosition = 0;
                    adapter.primaryListener = new AdapterListener(adapter, (byte) 0);
                    adapter.selectionActive = false;
                    adapter.secondaryListener = new AdapterListener(adapter, (byte) 1);
                    adapter.selectedPosition = -1;
                    adapter.previousPosition = -1;
                    adapter.selectionActive = false;
                    // A new adapter is created on every refresh and shares cityItems rather than
                    // holding a copy.
                    adapter.items = rows;
                    adapter.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    if(screen.searchListView != null)
                    {
                        screen.searchListView.setAdapter(adapter);
                    }
                }
            }
        }
        else
        {
            if(refreshList == true)
            {
                // loadCities refills searchItems before the new drag adapter is attached, so the
                // adapter never shows a half-built list.
                screen.loadCities();
                if(context != null)
                {
                    final ArrayList items = screen.searchItems;
                    final int itemLayoutId = ResourceUtils.getLayout("view_search_list_item_all_city4");
                    final int imageMoveId = ResourceUtils.getId("imageMove");
                    final CityDragAdapter adapter = new CityDragAdapter();
                    // An id of -1 means no item is being dragged and there is no drop target yet.
                    adapter.draggedItemId = -1L;
                    adapter.dropTargetId = -1L;
                    adapter.setHasStableIds(true);
                    adapter.primaryListener = new ItemClickListener((byte) 3);
                    adapter.secondaryListener = new ItemClickListener((byte) 2);
                    adapter.currentQuery = "";
                    adapter.pendingQuery = "";
                    CityDragAdapter.isFiltering = false;
                    // Each row uses the view_search_list_item_all_city4 layout, and the imageMove
                    // view is its drag handle.
                    adapter.layoutId = itemLayoutId;
                    adapter.handleViewId = imageMoveId;
                    adapter.setHasStableIds(true);
                    adapter.items = items;
                    adapter.notifyDataSetChanged();

                    final DragListView citiesList = screen.citiesList;
                    citiesList.getRecyclerView().setHasFixedSize(false);
                    citiesList.setAdapter(adapter, false);
                    adapter.dragHandler = new DragHandler(citiesList, (byte) 18);
                    // Rows can be dragged only vertically, to reorder them.
                    screen.citiesList.setCanDragHorizontally(false);
                }
            }

            // This sentinel string marks "no time to show"; it is compared again below to pick
            // which branch updates the bar.
            String updateText = "No update time";
            // do/while(false) acts as a block that can be left early: any break keeps the sentinel
            // and skips the formatting.
            do
            {
                final RootActivity activity = WeatherApp.activity();
                // With no activity or no saved cities, there is no time to show.
                if(activity == null || CityRepository.getAllCities(activity).isEmpty())
                    break;

                long updateFrequency = 0;
                try
                {
                    int frequency = AppPrefs.getInt("setting_key_last_all_aupdate_time");
                    // When the stored int equals -1234, the value is read from another package's
                    // settings instead. A -1 there is replaced by storing "0" and using 0, and a
                    // failed read also gives 0.
                    if(frequency == -1234)
                    {
                        try
                        {
                            frequency = PrefsHelper.getInt(activity,
                                    "com.deluxeware.weathernow.datasettingsv6", "setting_key_last_all_aupdate_time");
                            if(frequency == -1)
                            {
                                try
                                {
                                    SettingsPrefs.putString(activity, "0");
                                    frequency = 0;
                                }
                                catch(Exception ignored) {}
                            }
                        }
                        catch(Exception ignored)
                        {
                            frequency = 0;
                        }
                    }
                    updateFrequency = frequency;
                }
                catch(Exception | OutOfMemoryError ignored) {}

                // A stored value of 0 means no update has been recorded, so the bar stays empty.
                if(updateFrequency == 0)
                    break;

                // Convert seconds to milliseconds
                final long date = updateFrequency * 1000;

                final String language = MiscUtils.getLanguage();
                final Locale locale = new Locale(language);

                // 12-hour format
                SimpleDateFormat sdf = new SimpleDateFormat("d MMM hh:mm a", locale);

                // If the time format is set to 24hr
                if(SettingsPrefs.getTimeFormat(activity) == 0)
                {
                    sdf = new SimpleDateFormat("d MMM HH:mm", locale);
                }
                final TimeZone timeZone = TimeZone.getDefault();
                sdf.setTimeZone(timeZone);

                long dstTime = date;
                // Only when the default zone ID is GMT, ignoring case, is getDSTSavings added to
                // the timestamp before formatting.
                if(timeZone.getID().equalsIgnoreCase("GMT")) // If GMT add the dst time
                {
                    dstTime += timeZone.getDSTSavings();
                }
                updateText = sdf.format(dstTime);
            } while(false);

            // In the sentinel case both texts are blanked and the progress image is hidden, so the
            // bar shows nothing.
            if(updateText.equalsIgnoreCase("No update time"))
            {
                TextView updateTextView = screen.updateTextView1;
                if(updateTextView != null)
                {
                    updateTextView.setText("");
                }
                updateTextView = screen.updateTextView2;
                if(updateTextView != null)
                {
                    updateTextView.setText("");
                }
                screen.progressImage.setVisibility(View.INVISIBLE);
            }
            else
            {
                TextView updateTextView = screen.updateTextView1;
                if(updateTextView != null && context != null)
                {
                    // The label comes from the key_update_active2 string with ": " appended, and
                    // the formatted time goes to the second view. The progress image is made
                    // visible only when the first view and the context exist.
                    updateTextView.setText(context.getResources().getString(ResourceUtils.getStringId("key_update_active2"))
                            + ": ");
                    screen.updateTextView2.setText(updateText);
                    screen.progressImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sets one alpha on the search results list, the search bar and the map background together,
     * so a transition can fade the whole search group with a single value.
     */
    public static void setItemsCitiesSearch(float alpha)
    {
        ScreenCities screen = get();
        if(screen == null)
        {
            return;
        }
        screen.searchListView.setAlpha(alpha);
        screen.searchListView.requestLayout();
        screen.searchBar.setAlpha(alpha);
        screen.searchBar.requestLayout();
        screen.mapBackground.setAlpha(alpha);
        screen.mapBackground.requestLayout();
    }

    /**
     * Sets one alpha on the update bar, the city list and both button bars; the shared BarButtons
     * view is updated even when this screen is not attached.
     */
    public static void setItemsCitiesUpdate(float alpha)
    {
        final ScreenCities screen = get();
        if(screen != null)
        {
            screen.barButtons.setAlpha(alpha);
            screen.barButtons.requestLayout();
            screen.updateBar.setAlpha(alpha);
            screen.updateBar.requestLayout();
            screen.citiesList.setAlpha(alpha);
            screen.citiesList.requestLayout();
        }

        final View barButtons = BarButtons.get();
        if(barButtons != null)
        {
            barButtons.setAlpha(alpha);
            barButtons.requestLayout();
        }
    }

    /**
     * true starts BackgroundTask 23 on a new thread and returns at once; false dims the mic icon
     * to 0.4 and hides the spinner. Every exception is swallowed, and initViews assigns micIcon
     * and spinner before it calls this.
     */
    public static void setSpinner(boolean isStarting)
    {
        try
        {
            ScreenCities screen = get();
            if(screen == null)
            {
                return;
            }
            if(isStarting == true)
            {
                Thread cleanThread = new Thread(new BackgroundTask((byte) 23));
                cleanThread.start();
            }
            else
            {
                screen.micIcon.setAlpha(0.4f);
                screen.spinner.setAlpha(0);
                screen.spinner.setActivated(false);
            }
        }
        catch(Exception ex)
        {
        }
    }

    @Override
    public final void initScreen()
    {
        final RootActivity activity = WeatherApp.activity();
        // Resets the static flags, since they outlive any single view instance.
        isSearching = false;
        isAnimating = false;
        micIcon = (ImageView)findViewById(ResourceUtils.getId("cities_et_m"));
        spinner = (ProgressBar)findViewById(ResourceUtils.getId("cities_et_s"));
        setSpinner(SearchState.isEnabled);
        boolean isVoiceEnabled;
        final ImageView micImageView = (ImageView)findViewById(ResourceUtils.getId("cities_mic"));
        // do/while(false) lets the check break out once speech recognition is found: voice counts
        // as available only when some activity resolves ACTION_RECOGNIZE_SPEECH. An exception
        // counts as unavailable.
        do
        {
            try
            {
                final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                PackageManager pm = WeatherApp.activity().getPackageManager();
                List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
                if(activities.size() != 0)
                {
                    isVoiceEnabled = true; // Speech recognition is supported on this device
                    break;
                }
            }
            catch(Exception ignored) {}

            isVoiceEnabled = false;
        }
        while(false);
        if(micImageView != null)
        {
            if(isVoiceEnabled == true)
            {
                micImageView.setOnClickListener(new ItemClickListener((byte) 14));
            }
            else
            {
                // Without voice support the mic image gets no click listener and is made fully
                // transparent, though it keeps its place in the layout.
                micImageView.setAlpha(0);
            }
        }
        ViewUtils.refresh();
        final float scale = ViewUtils.getScale(activity);
        RelativeLayout buttonBackground = (RelativeLayout)findViewById(ResourceUtils.getId("cities_button_right_bg"));
        ViewUtils.applyScale(buttonBackground, scale);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)buttonBackground.getLayoutParams();
        micButton = (ImageButton)findViewById(ResourceUtils.getId("cities_button_right"));
        micButton.setOnClickListener(buttonClickListener);
        final Resources resources = getResources();
        final Context buttonFontContext = AppHolder.getAppContext();
        // The integer from dim_city_button_font is used below as the search field's font size.
        final int cityButtonFont = resources.getInteger(buttonFontContext == null
                ? 0 : ResourceUtils.getIntegerId(buttonFontContext, "dim_city_button_font"));
        searchEditText = (EditText)findViewById(ResourceUtils.getId("cities_et"));
        searchEditText.setOnClickListener(clickListener);
        // Plain text input with suggestions turned off.
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        final Resources headerResources = getResources();
        final Context headerFontContext = AppHolder.getAppContext();
        headerResources.getInteger(headerFontContext == null
                ? 0 : ResourceUtils.getIntegerId(headerFontContext, "dim_city_header_font"));

        final Typeface edittextTypeface = TypefaceProvider.getTypeface(WeatherApp.activity(), 0);
        ViewUtils.applyFont(searchEditText, edittextTypeface, cityButtonFont);
        // The map background and the search results list start hidden, since the screen opens in
        // list mode.
        mapBackground = (FrameLayout)findViewById(ResourceUtils.getId("search_map_bg"));
        mapBackground.setVisibility(View.GONE);
        searchListView = (ListView)findViewById(ResourceUtils.getId("searchListView"));
        searchListView.setVisibility(View.GONE);
        citiesList = (DragListView)findViewById(ResourceUtils.getId("scrollviewcitys"));
        final RelativeLayout.LayoutParams citiesListLayoutParams = (RelativeLayout.LayoutParams)citiesList.getLayoutParams();
        citiesList.setDragListListener(new DragListListener((byte) 28));

        // The drag list lays out its rows vertically, top to bottom.
        citiesList.setLayoutManager(new LinearLayoutManager(WeatherApp.activity(), LinearLayoutManager.VERTICAL, false));
        // The map is set up only when Flags.mapsEnabled is true; otherwise mapController stays
        // null, and setInfo checks for that before updating the map.
        if(Flags.mapsEnabled)
        {
            final MapController controller = new MapController();
            controller.mapFragment = null;
            controller.map = null;
            controller.cities = new ArrayList();
            mapController = controller;
            final int mapContainerId = ResourceUtils.mapContainerId;
            if(controller.mapFragment == null)
            {
                try
                {
                    if(controller.map == null)
                    {
                        // A new MapFragment is added to the map container and committed, then
                        // UiRunnable 16 is posted to the UI thread with the controller.
                        controller.mapFragment = MapFragment.newInstance();
                        final FragmentTransaction transaction = WeatherApp.activity().getFragmentManager().beginTransaction();
                        transaction.add(mapContainerId, controller.mapFragment);
                        transaction.commit();
                        WeatherApp.activity().runOnUiThread(new UiRunnable(controller, (byte) 16));
                    }
                }
                catch(Exception ignored) {}
            }
        }
        searchBar = (RelativeLayout)findViewById(ResourceUtils.getId("bar_bound_search"));
        updateBar = (RelativeLayout)findViewById(ResourceUtils.getId("bar_bound_update"));
        updateBar.setOnClickListener(new ItemClickListener((byte) 15));
        // The search bar starts hidden, like the other search-mode views.
        searchBar.setVisibility(View.GONE);
        updateTextView1 = (TextView)updateBar.findViewById(ResourceUtils.getId("bgUpdateText1"));
        updateTextView1.setAlpha(0.5f);
        updateTextView2 = (TextView)updateBar.findViewById(ResourceUtils.getId("bgUpdateText2"));
        updateTextView2.setAlpha(0.5f);
        progressImage = (ImageView)findViewById(ResourceUtils.getId("barTextProgressBar"));

        final Typeface updateTextTypeface = TypefaceProvider.getTypeface(getContext(), 1);
        // Both update texts use size 48 but different typefaces, indexes 1 and 4.
        ViewUtils.applyFont(updateTextView1, updateTextTypeface, 48.0f);

        final Typeface cityTypeface = TypefaceProvider.getTypeface(getContext(), 4);
        ViewUtils.applyFont(updateTextView2, cityTypeface, 48.0f);

        rotateAnimation = AnimationUtils.loadAnimation(WeatherApp.activity(),
                ResourceUtils.getAnimId("rotate_around_center_point"));

        barButtons = (BarButtonsCitys)findViewById(ResourceUtils.getId("bar_buttons_citys"));
        barButtons.init();
        // setInfo and refreshSpinner run last because they read the update texts, the progress
        // image and citiesList assigned above.
        setInfo(true);
        refreshSpinner();
        for(int i = 0, childCount = citiesList.getChildCount(); i < childCount; i++)
        {
            View view = citiesList.getChildAt(i);
            if(view != null)
            {
                // An exact class match is used, so only direct DragItemRecyclerView children get
                // the touch listener; subclasses are skipped.
                if(view.getClass().equals(DragItemRecyclerView.class))
                {
                    view.setOnTouchListener(new DragTouchListener((byte) 5));
                }
            }
        }
    }

    /**
     * Rebuilds searchItems from the saved cities, numbering the kept entries from 0 in order.
     */
    public final void loadCities()
    {
        final ArrayList itemIds = this.searchItems;
        itemIds.clear();

        final ArrayList cities = CityRepository.getAllCities(WeatherApp.activity());

        int i = 0;
        for(int i1 = 0, size = cities.size(); i1 < size; ++i1)
        {
            final MyManagerCitys.AllCityItem city = (MyManagerCitys.AllCityItem)cities.get(i1);
            String cityId = city.get_CityID();

            // A city flagged as the device location is stored under the fixed id "location"
            // instead of its own id.
            if(city.get_Location())
            {
                cityId = "location";
            }

            // Skip cities whose data cannot be found
            if(CityRepository.findCity(WeatherApp.activity(), cityId) == null)
            {
                continue;
            }
            itemIds.add(new SearchItem(Long.valueOf(Long.parseLong(i + "")), cityId));
            ++i;
        }
    }
}
