/*
 * Shows the list of tours, lets the user download, open, cancel or remove them, and filters them
 * by language from a settings drawer. Tours arrive through a view model's LiveData; the observer
 * rebuilds the language list and the language-filtered tour list and hands both to their adapters.
 * Pull-to-refresh, or the "shouldRefresh" intent extra, fetches tours from the REST API with this
 * activity as the Retrofit callback, and the response is stored through DatabaseHandler. Language
 * switches change Language objects in place, and the filter is only reapplied and persisted when
 * the drawer closes. On inventory updates from the base PurchaseActivity, downloaded premium tours
 * without a purchase are sent to DownloadTourService for removal.
 */
package se.draverex.historylib;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.espresso.IdlingRegistry;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import se.draverex.historylib.billing.util.IabHelper;
import se.draverex.historylib.constants.HiConstants;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.dialog.BluetoothDialog;
import se.draverex.historylib.download.PurchaseActivityReceiver;
import se.draverex.historylib.download.UserRequestResultReceiver;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.responses.AppResource;
import se.draverex.historylib.rest.responses.LightTourResource;
import se.draverex.historylib.services.DownloadTourService;
import se.draverex.historylib.tourlist.TourAdapter;
import se.draverex.historylib.util.AppStartUpIdlingResource;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Language;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.viewmodels.TourListViewModel;

/**
 * Serves as Retrofit callback for tour loading, receiver for the tour-removal request, drawer
 * listener that applies the language filter on close, and click handler for tour rows.
 */
public class TourListActivity extends PurchaseActivity implements Callback<AppResource>, PurchaseActivityReceiver.Receiver, DrawerLayout.DrawerListener, TourAdapter.TourViewHolderClicks {

    private static final String TAG = TourListActivity.class.getSimpleName();
    public static final long DOUBLE_CLICK_MAX_DELAY = 500L;
    /**
     * Taps needed on the secret view within 2500 ms of the first one to toggle test mode; the
     * fifth tap is the one that is checked.
     */
    private static final int MAX_TAP_COUNT = 5;

    private RecyclerView recyclerView;
    private DrawerLayout mSettingsDrawerLayout;
    private SwipeRefreshLayout swipeRefreshLayout;

    private TourAdapter mTourListAdapter;
    private LanguageListAdapter mLanguageListAdapter;
    private List<Language> mLanguageList = new ArrayList<>();

    /**
     * allTours keeps every tour from the view model; visibleTours is the subset whose language is
     * selected, which is what the tour adapter shows.
     */
    private List<Tour> allTours = new ArrayList<>();
    private List<Tour> visibleTours = new ArrayList<>();


    /**
     * Secret-tap state: thisTime holds the uptime of the first tap in the current run, prevTime is
     * only set on the last tap to compare against it.
     */
    private long thisTime = 0;
    private long prevTime = 0;
    private int tapCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean shouldRefreshTours = getIntent().getBooleanExtra("shouldRefresh", false);

        setContentView(R.layout.tour_list);

        // The observer uses both adapters, which setupWidgets creates just below; LiveData
        // delivers only once the activity is started, after onCreate returns, so the adapters
        // exist by the first callback.
        setupViewModels();
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.toolbarBackground);
        swipeRefreshLayout.setOnRefreshListener(this::refreshItems);
        Log.d(TAG, "should refresh?" + shouldRefreshTours);
        // Refresh only when the launching intent asks for it and the device is online; otherwise
        // the list shows what the view model already holds.
        if (shouldRefreshTours && Utils.isOnline(getBaseContext())) {
            // Posted to the view's queue, so it runs after the view is attached rather than during
            // onCreate. The request starts there too, so its result cannot come before the spinner.
            swipeRefreshLayout.post(() -> { swipeRefreshLayout.setRefreshing(true); refreshItems(); });
        }
        setupWidgets();


        // Receives the outcome of the tour-removal request sent from inventoryUpdated, reported to
        // onReceiveResult.
        purchaseActivityReceiver = new PurchaseActivityReceiver(new Handler());
        purchaseActivityReceiver.setReceiver(this);

        // Held in portrait while the list is showing; onPause releases the lock.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FloatingActionButton menuButton = findViewById(R.id.menu_button);
        menuButton.setOnClickListener(view -> mSettingsDrawerLayout.openDrawer(Gravity.START));
        mSettingsDrawerLayout.addDrawerListener(this);

        TextView lookingVersionTextView = findViewById(R.id.settings_drawer_text_view_version);
        // Shown if the package lookup fails.
        String versionName = "1";
        try {
            versionName = getApplicationContext().getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }
        lookingVersionTextView.setText(versionName);

        TextView privateTextView = findViewById(R.id.privacy_text_view);

        privateTextView.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.guideapp.example/privacy-policy/")) ));

        ImageView sponsorView = findViewById(R.id.powered_by_view);
        sponsorView.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.guideapp.example")) ));

    }


    private void setupViewModels() {
        TourListViewModel  viewModel = new ViewModelProvider(this).get(TourListViewModel.class);


        viewModel.getTours().observe(this, tours -> {
            Log.d(TAG, "Tours updated" + tours);
            if(tours != null) {
                allTours = tours;
                mLanguageList = new ArrayList<>(Utils.distinctLanguagesFor(tours));
                visibleTours.clear();

                // An empty language list also takes this branch and persists an empty set.
                // Otherwise, when nothing is selected, every language is selected and persisted,
                // so the filter never hides all tours.
                boolean allDeselected = true;
                for (Language language : mLanguageList) {
                    if (language.isSelected()) {
                        allDeselected = false;
                        break;
                    }
                }
                if (allDeselected) {
                    Set<String> languages = new HashSet<>();
                    for (Language language : mLanguageList) {
                        languages.add(language.getLangCode());
                    }
                    Utils.setLanguages(languages);
                    for (Language language : mLanguageList) {
                        language.setSelected(true);
                    }
                }

                // Example: languages sv (selected) and en (not selected) give intendedLanguages
                // [sv], so only tours whose language is sv become visible.
                List<String> intendedLanguages = new ArrayList<>();
                for (Language language : mLanguageList) {
                    if (language.isSelected()) {
                        intendedLanguages.add(language.getLangCode());
                    }
                }

                for (Tour tour : tours) {
                    if (intendedLanguages.contains(tour.getLanguage())) {
                        visibleTours.add(tour);
                    }
                }
            } else {
                // A null value empties both lists, so the adapters show nothing.
                visibleTours = new ArrayList<>();
                allTours = new ArrayList<>();
            }

            // Sorting by title runs only on API 26 and up; below that the tours keep the order the
            // view model delivered. The sort builds a new list, so visibleTours no longer refers
            // to the list cleared above.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                visibleTours = visibleTours.stream()
                        .sorted(Comparator.comparing(Tour::getTitle))
                        .collect(Collectors.toList());
            }
            mTourListAdapter.updateTourData(visibleTours, null, null);
            mTourListAdapter.notifyDataSetChanged();
            // mLanguageList was replaced by a new list above, so the language adapter must be
            // pointed at it before being notified.
            mLanguageListAdapter.updateLanguages(mLanguageList);
            mLanguageListAdapter.notifyDataSetChanged();
        });
    }

    public void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton(R.string.ok_button, null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * Logs at error level, then shows the message with an "Error: " prefix in the same dialog as
     * alert.
     */
    public void complain(String message) {
        Log.e(TAG, message);
        alert("Error: " + message);
    }

    private void setupWidgets() {
        Log.d(TAG, "Setting up widgets " + mInventory);
        mTourListAdapter = new TourAdapter();
        mTourListAdapter.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mTourListAdapter);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Change animations are turned off so rows rebind in place when the adapter is notified.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        Button redeemButton = (Button)findViewById(R.id.redeem_button);
        redeemButton.setVisibility(View.INVISIBLE);

        mSettingsDrawerLayout = findViewById(R.id.settings_drawer_layout);
        ListView settingsDrawerLayout = findViewById(R.id.language_list);
        // Starts on the still-empty mLanguageList; the observer later hands it the real list
        // through updateLanguages.
        mLanguageListAdapter = new LanguageListAdapter(this, R.layout.language_list_item, mLanguageList);

        settingsDrawerLayout.setAdapter(mLanguageListAdapter);
    }

    @Override
    public void updateView() {
        // Passes false where onResume and onDrawerClosed pass true; toggled also ends up here.
        loadVouchers(false);
    }


    /**
     * Clears the per-tour state kept through Utils (visited points, Wi-Fi prompt, camera, map
     * mode, rewards, floor, outro, quiz answers) before soft-deleting the tour and resetting its
     * status to NOT_DOWNLOADED, so the row offers a download again.
     */
    private void softDeleteTour(Tour tour) {
        Utils.setTourDeleted(this, tour.getId());
        Utils.clearVisitedForTour(getApplicationContext(), tour);
        Utils.clearShouldAskToConnectToWifi(getApplicationContext(), tour);
        Utils.clearCameraPosition(getApplicationContext(), tour);
        Utils.clearMapMode(getApplicationContext(), tour);
        Utils.clearAllRewardedForCurrentTour(this, tour);
        Utils.clearLastVisited(getApplicationContext(), tour);
        Utils.clearFloorForTour(getApplicationContext(), tour);
        Utils.clearOutroBeenShown(getApplicationContext(), tour);
        Utils.clearAllQuizAnswer(getApplicationContext(), tour);

        DatabaseHandler dbHandler = DatabaseHandler.getInstance();
        dbHandler.softDelete(tour);
        dbHandler.updateTourStatus(tour.getId(), TourStatus.NOT_DOWNLOADED);

    }

    /**
     * Starts DownloadTourService for the tour at this adapter position, identified by its
     * HmsTourId, local id and language, and hands it the adapter's download result receiver under
     * the "Receiver" key.
     */
    private void download(int adapterPosition) {
        Log.d(TAG, "download");
        final Tour item = mTourListAdapter.getItem(adapterPosition);
        Utils.isPremiumTour(item);

        Intent downloadFileIntent = new Intent(this, DownloadTourService.class);
        downloadFileIntent.setAction("DOWNLOAD_FILE_INTENT_ACTION");
        downloadFileIntent.putExtra("EXTRA_PARAMETER_TARGET_HMS_TOUR_ID", item.getHmsTourId());
        downloadFileIntent.putExtra("EXTRA_PARAMETER_TARGET_TOUR", item.getId());
        downloadFileIntent.putExtra("EXTRA_PARAMETER_TARGET_LANGUAGE", item.getLanguage());
        downloadFileIntent.putExtra("Receiver", mTourListAdapter.getDownloadTourResultReceiver());

        startService(downloadFileIntent);
    }

    @Override
    public void inventoryUpdated() {
        Log.d(TAG, "inventory updated :) ");
        // Collects the HmsTourIds of premium tours that are downloaded or have an update available
        // but have no purchase in the inventory. Only tours visible under the current language
        // filter are checked.
        ArrayList<String> toursToRemove = new ArrayList<>();
        for ( Tour tour: visibleTours ) {
            if (Utils.isPremiumTour(tour) && !mInventory.hasPurchase(Utils.getSKU(tour)) &&
                            (tour.getTourStatus().equals(TourStatus.DOWNLOADED)
                                    || tour.getTourStatus().equals(TourStatus.UPDATE_AVAILABLE))) {
                Log.d(TAG, "should remove " + tour.getTitle());
                toursToRemove.add(tour.getHmsTourId());
            }
        }
        if ((toursToRemove.size() > 0)) {
            Intent removeToursIntent = new Intent(this, DownloadTourService.class);
            removeToursIntent.setAction("REMOVE_TOURS_INTENT_ACTION ");
            removeToursIntent.putStringArrayListExtra("EXTRA_PARAMETER_TARGET_TOURS", new ArrayList<>(toursToRemove));
            removeToursIntent.putExtra("Receiver", purchaseActivityReceiver);
            startService(removeToursIntent);
        }

        // The adapter receives the inventory only when both it and the billing helper exist.
        if ((mTourListAdapter != null) && (mHelper != null)) {
            mTourListAdapter.updateInventory(mInventory);
        }
    }

    /**
     * Does nothing when the billing helper is not set up. Uses request code 10001 and a payload
     * built from random bytes; a purchase flow that is already running ends in an error dialog.
     */
    public void initiatePurchase(Tour tour) {
        if (mHelper != null) {
            try {
                mHelper.launchSubscriptionPurchaseFlow(this,
                        Utils.getSKU(tour), 10001,
                        mPurchaseFinishedListener, new String(new SecureRandom().generateSeed(30)));
            } catch (IabHelper.IabAsyncInProgressException e) {
                complain("Error launching purchase flow. Another async operation in progress.");
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 3, result 2 closes this activity too (the same code onBackPressed
        // sets), and result 4 shows the Bluetooth-not-available dialog.
        if (requestCode == 3) {
            if (resultCode == 2) {
                finish();
            } else if (resultCode == 4) {

                BluetoothDialog dialog = BluetoothDialog.newInstance(BluetoothDialog.BLUETOOTH_NOT_AVAILIBLE);
                dialog.show(getSupportFragmentManager(), "dialog");

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.stopForegroundService(getApplicationContext());
        loadVouchers(true);
        // Marks app start-up as finished for Espresso tests waiting on this idling resource, then
        // unregisters it.
        AppStartUpIdlingResource idlingResource = AppStartUpIdlingResource.getInstance();
        idlingResource.setBusy(false);
        IdlingRegistry.getInstance().unregister(idlingResource);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the portrait lock set in onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Removes the notification posted under HiConstants.NOTIFICATION_ID, if the service is
        // available.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(HiConstants.NOTIFICATION_ID);
        }
    }

    @Override
    public void updateTourList() {
    }

    @Override
    public void onResponse(@NonNull Call<AppResource> call, Response<AppResource> response) {
        Log.d(TAG, "onResponse " + response.isSuccessful());

        if (response.isSuccessful()) {
            final DatabaseHandler dbHandler = DatabaseHandler.getInstance();

            // The whole response is stored before guide images are written, and image writing runs
            // on this callback's thread.
            dbHandler.storeOrUpdateTours(response.body());
            for (LightTourResource tour : response.body().getTours()) {
                // Old guide images for the tour are removed before the new one is written as
                // list_image.<ext>, for example list_image.png when the extension is png.
                if (tour.getGuideImage() != null) {
                    FileHandler.Builder.build().cleanupOldGuideImages(tour.getHmsTourId());
                    FileHandler.Builder.build().writeFileToStorage(tour.getGuideImage(),
                            tour.getHmsTourId(), "list_image." + tour.getGuideImageExt());
                }
            }
        } else {
            Log.w(TAG, "Failed to fetch tours from HMS api");
        }
        // The spinner stops after an error status as well as after success.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void toggled() {
        updateView();
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        Log.d(TAG, "onDrawerOpened");
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        Log.d(TAG, "onDrawerClosed");

        // Applies the switch changes made while the drawer was open: persists the selected
        // language codes and refilters allTours with them.
        Set<String> languages = new HashSet<>();

        boolean allDeselected = true;
        for (Language language : mLanguageList) {
            if (language.isSelected()) {
                allDeselected = false;
                break;
            }
        }
        // Turning every switch off is treated as selecting all languages, so the list is never
        // filtered down to nothing.
        if (allDeselected) {
            for (Language language : mLanguageList) {
                language.setSelected(true);
            }
        }

        for (Language language : mLanguageList) {
            if (language.isSelected()) {
                languages.add(language.getLangCode());
            }
        }

        if (languages.isEmpty()) { // If no languages are selected, display all available tours
            for (Language availableLanguage : mLanguageList) {
              languages.add(availableLanguage.getLangCode());
            }
        }
        Utils.setLanguages(languages);

        // Refilters from allTours, not from visibleTours, so tours hidden by an earlier filter
        // come back when their language is selected again.
        visibleTours.clear();
        for (Tour tour : allTours) {
            if (languages.contains(tour.getLanguage())) {
                visibleTours.add(tour);
            }
        }

        mLanguageListAdapter.notifyDataSetChanged();
        loadVouchers(true);

        mTourListAdapter.updateTourData(visibleTours, null ,null);
        mTourListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onFailure(Call<AppResource> call, Throwable t) {
        // A transport failure, such as no connection, ends the spinner the same way an error
        // response does.
        Log.w(TAG, "failed " + t.getMessage());
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Runs from the swipe gesture and from the refresh posted in onCreate. The call is
     * asynchronous and reports to onResponse or onFailure; the test-mode flag is sent with the
     * request.
     */
    private void refreshItems() {

        HmsApi hmsApi = HmsApiGenerator.createService(HmsApi.class);
        Log.d(TAG, "application id " + HmsApiGenerator.applicationId);
        boolean testMode = Utils.isTestModeEnabled();


        Call<AppResource> call = hmsApi.loadTours(HmsApiGenerator.applicationId, testMode);

        call.enqueue(this);
    }

    /**
     * Toggles test mode after five taps within 2500 ms. A tap more than 2500 ms after the first
     * tap of a run resets the count, so it starts a new run.
     */
    public void secretTapEvent(View v) {
        Log.d(TAG, "secret Tap");
            if (SystemClock.uptimeMillis() > thisTime) {
                if (SystemClock.uptimeMillis() - thisTime > 2500) {
                    Log.d(TAG, "touch event resetting tapCount = 0");
                    tapCount = 0;
                }
                if (tapCount()) {
                    Log.d(TAG, "unlocking magic features");
                    Utils.toggleTestMode();
                }
            }
    }

    /**
     * Example: taps at 0, 300, 600, 900 and 1200 ms. The first records thisTime = 0, the next
     * three raise the count to 4, and the fifth compares 1200 with 0; since 1200 ≤ 2500 the count
     * resets and true is returned. A fifth tap outside the window only resets the count.
     */
    private Boolean tapCount() {
        if (tapCount == 0) {
            thisTime = SystemClock.uptimeMillis();
            tapCount = tapCount + 1;
        } else if (tapCount >= MAX_TAP_COUNT - 1) {
                prevTime = thisTime;
                thisTime = SystemClock.uptimeMillis();
                if (thisTime > prevTime && thisTime - prevTime <= 500*5) {
                    tapCount = 0;
                    return true;
                } else {
                    tapCount = 0;
                }
        } else {
            tapCount = tapCount + 1;
        }
        return false;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        Log.d(TAG, "On receive result");
        updateTourList();
    }

    @Override
    public void onBackPressed() {
        setResult(2);
        finish();
    }

    /**
     * Picks the action from the tour's download status: start or restart a download, cancel one in
     * progress, clear a failed one, or open a downloaded tour.
     */
    @Override
    public void onItemClick(int pos) {
        Log.d(TAG,"on item clicked");
        Tour item = mTourListAdapter.getItem(pos);
        if (item == null) {
            return;
        }
        TourStatus status = item.getTourStatus();

        switch (status) {
            case UPDATE_AVAILABLE:
            case NOT_DOWNLOADED:
                download(pos);
                break;
            case DOWNLOAD_IN_PROGRESS:
                // Cancelling goes through the adapter's user-request receiver when it has one;
                // without it the tour is soft-deleted instead.
                ResultReceiver hmsClickReceiver = mTourListAdapter.getUserRequestResultReceiver();
                if (hmsClickReceiver != null) {
                    Log.d(TAG,"cancelling download");
                    hmsClickReceiver.send(UserRequestResultReceiver.RESULT_CODE_CANCEL, new Bundle());
                } else {
                    Log.d(TAG, "using backup cancel method");
                    softDeleteTour(item);
                }
                break;
            case DOWNLOAD_FAILED:
                softDeleteTour(item);
                break;
            case DOWNLOADED:
                // The tour id is saved as the current tour before the tour screen is opened.
                Utils.saveCurrentTourId(AttractionApplication.getContext(), item.getId());
                GuiController.showTour(this, item.getId(), false );
                break;
        }
    }

    /**
     * The remove button is shown only for DOWNLOADED and UPDATE_AVAILABLE tours. The tour is
     * soft-deleted, so it stays in the list, offered for download again.
     */
    @Override
    public void onDeleteButtonClick(int pos) {
        Log.d(TAG, "on delete clicked");
        Tour item = mTourListAdapter.getItem(pos);
        if (item == null) {
            return;
        }
        softDeleteTour(item);
    }


    /**
     * Backs the language list in the settings drawer with one switch per language. Each switch
     * writes its state straight into its Language object.
     */
    public class LanguageListAdapter extends ArrayAdapter<Language> {

        private int mLayoutResourceId;
        private LayoutInflater mInflater;

        private List<Language> availableLanguages;

        public LanguageListAdapter(Context context, int layoutResourceId, List<Language> availableLanguages) {
            super(context, layoutResourceId, availableLanguages);
            mLayoutResourceId = layoutResourceId;
            this.availableLanguages = availableLanguages;
            mInflater = LayoutInflater.from(context);
        }

        /**
         * ArrayAdapter keeps the list passed to its constructor, but getCount and getView read
         * availableLanguages, so the shown count follows updateLanguages.
         */
        @Override
        public int getCount() {
            return availableLanguages.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused, so no old
            // listener stays attached to a recycled switch.
            convertView = mInflater.inflate(mLayoutResourceId, parent, false);
            LanguageHolder holder = new LanguageHolder();
            holder.mLanguage = availableLanguages.get(position);
            holder.mSelectedSwitch = convertView.findViewById(R.id.language_list_switch);
            holder.mSelectedSwitch.setTag(holder.mLanguage);
            convertView.setTag(holder);
            holder.mSelectedSwitch.setText(holder.mLanguage.getName());
            // The checked state is set before the listener is attached, so filling the row does
            // not write back into the Language.
            holder.mSelectedSwitch.setChecked(holder.mLanguage.isSelected());
            holder.mSelectedSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
                        Language lang = (Language) compoundButton.getTag();
                        if (lang != null) {
                              lang.setSelected(b);
                    }
                    });

            return convertView;
        }

        /**
         * Does not notify; callers call notifyDataSetChanged afterwards.
         */
        public void updateLanguages(List<Language> availableLanguages) {
            this.availableLanguages = availableLanguages;
        }

        public class LanguageHolder {
            public Language mLanguage;
            public Switch mSelectedSwitch;

            private LanguageHolder() {
            }
        }

    }

    /**
     * The view must be a Switch whose tag is a Language, as getView sets it; a null tag fails when
     * setSelected is called.
     */
    public void toggleLanguageSelection (View v) {
        Switch toggle = (Switch) v;
        Language lang = (Language) v.getTag();
        lang.setSelected(toggle.isChecked());
    }
}
