/*
 * Base activity that connects in-app billing and voucher redemption for screens that list tours.
 * onCreate builds the REST client and the billing helper. Once setup succeeds, it registers a
 * receiver for purchase updates and queries inventory, and each query result goes to
 * mGotInventoryListener, which stores mInventory and calls the subclass hook inventoryUpdated.
 * Vouchers are kept in private preferences as one JSON object holding a "vouchers" array:
 * storeVoucher merges into it, and loadVouchers rebuilds mVoucherItems from it and can revalidate
 * each code online. Two background tasks call the server and, back on the main thread, store
 * vouchers, drop expired ones or fall back to a local expiry check, then call updateTourList and
 * show dialogs by id through onCreateDialog. onDestroy must unregister the receiver and dispose
 * the helper; callbacks test mHelper for null, so results that arrive after disposal are ignored.
 */
package se.draverex.historylib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.draverex.historylib.billing.Voucher;
import se.draverex.historylib.billing.util.IabBroadcastReceiver;
import se.draverex.historylib.billing.util.IabHelper;
import se.draverex.historylib.billing.util.IabResult;
import se.draverex.historylib.billing.util.Inventory;
import se.draverex.historylib.billing.util.Purchase;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.download.PurchaseActivityReceiver;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.responses.VoucherResponse;
import se.draverex.historylib.services.DownloadTourService;
import se.draverex.historylib.util.Utils;

import retrofit2.Response;

/**
 * Subclasses supply the four abstract hooks; the DIALOG_ constants are ids passed to showDialog
 * and turned into dialogs by onCreateDialog.
 */
public abstract class PurchaseActivity extends AppCompatActivity implements IabBroadcastReceiver.IabBroadcastListener {
  public static final int DIALOG_CANNOT_CONNECT_ID = 1;
  public static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
  public static final int DIALOG_BUY = 4;
  private static final String TAG = PurchaseActivity.class.getSimpleName();
  public static final int DIALOG_DOWNLOAD = 5;
  /**
   * Request code that onActivityResult handles itself rather than passing to the helper; a
   * RESULT_OK with this code shows DIALOG_DOWNLOAD.
   */
  public static final int REQUEST_CODE_DEMO_BUY = 99;
  public static final int DIALOG_REDEEM_VOUCHER_FOR_TOUR = 7;
  public static final int DIALOG_REDEEM_VOUCHER_INVALID = 8;
  public static final int DIALOG_REDEEM_VOUCHER_EXPIRED = 9;
  public static final int DIALOG_REDEEM_VOUCHER_NO_CONNECTION = 10;
  public static final int DIALOG_REDEEM_VOUCHER = 11;
  public static final int DIALOG_REDEEM_VOUCHER_SUCCESS = 12;
  public static final int PURCHASE_STATE_PURCHASED = 0;
  public static final int PURCHASE_STATE_CANCELED = 1;
  public static final int PURCHASE_STATE_REFUNDED = 2;
  public static final int RC_REQUEST = 10001;
  public static final int PURCHASE_CODE = 512;

  /**
   * Created in onCreate and set to null in onDestroy; the async callbacks treat null as "activity
   * disposed" and return early.
   */
  public IabHelper mHelper;
  /**
   * Stays null unless billing setup succeeds, which is why onDestroy checks it before
   * unregistering.
   */
  public IabBroadcastReceiver mBroadcastReceiver;
  /**
   * In-memory copy of the stored vouchers, rebuilt by loadVouchers. The removals in
   * checkVoucherOffline and setVoucherExpired change only this list, not the JSON in preferences.
   */
  public ArrayList<Voucher> mVoucherItems = new ArrayList<>();
  /**
   * Created in onCreate; the voucher tasks call it from their background threads.
   */
  public HmsApi hmsApi = null;

  /**
   * Handed as-is to DownloadTourService in setVoucherExpired; this class never assigns it.
   */
  public PurchaseActivityReceiver purchaseActivityReceiver;
  /**
   * Last successful inventory; a failed query leaves the previous value, and it stays null if
   * setup fails.
   */
  public Inventory mInventory;
  public Map<String, SubscriptionStatus> skuStatus = new HashMap<>();

  /**
   * Called after each successful inventory query, with mInventory already replaced.
   */
  public abstract void inventoryUpdated();
  public abstract void toggled();
  public abstract void updateView();

  /**
   * Called whenever the voucher list may have changed, so tours unlocked by vouchers can be shown
   * or hidden.
   */
  public abstract void updateTourList();

  public enum SubscriptionStatus {
    NOT_AVAILABLE,
    AVAILABLE
  }

  // Listener that's called when we finish querying the items and subscriptions we own
  public IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
    // Shared by setup, broadcasts and finished purchases, so every inventory refresh ends here.
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
      Log.d(TAG, "Query inventory finished.");

      // Have we been disposed of in the meantime? If so, quit.
      if (mHelper == null) return;

      // Is it a failure?
      if (result.isFailure()) {
        complain("Failed to query inventory: " + result);
        Log.d(TAG, "Failed to query inventory" + result);
        return;
      }
      // The field is set before the hook so the subclass reads the new inventory.
      mInventory = inventory;
      inventoryUpdated();
    }
  };

  // We're being destroyed. It's important to dispose of the helper here!
  @Override
  public void onDestroy() {
    // The receiver is unregistered first so no broadcast can start a query on a helper that is
    // being disposed.
    super.onDestroy();
    // very important:
    if (mBroadcastReceiver != null) {
      unregisterReceiver(mBroadcastReceiver);
    }

    // very important:
    Log.d(TAG, "Destroying helper.");
    if (mHelper != null) {
      try {
        // Throws IllegalArgumentException when the helper never finished setup; this is caught so
        // destruction still completes and the field is still cleared.
        mHelper.disposeWhenFinished();
      } catch (IllegalArgumentException e) {
        Log.d(TAG, "failed to close properly, may not have been initialized correctly. " + e.getMessage());
      }
      // Clearing the field makes any listener still pending return at its null check.
      mHelper = null;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Pass on the activity result to the helper for handling
    if (requestCode != REQUEST_CODE_DEMO_BUY) {
      // A result reaches super only when a helper exists and reports that it did not handle it.
      if (mHelper != null && !mHelper.handleActivityResult(requestCode, resultCode, data)) {
        // not handled, so handle it ourselves (here's where you'd
        // perform any handling of activity results not related to in-app
        // billing...
        super.onActivityResult(requestCode, resultCode, data);
      }
    } else {
      if (resultCode == RESULT_OK) {
        // handle a successful demo purchase
        showDialog(DIALOG_DOWNLOAD);
      }
    }

  }

  @Override
  public void receivedBroadcast() {
    // Received a broadcast notification that the inventory of items has changed
    Log.d(TAG, "Received broadcast notification. Querying inventory.");
    try {
      // Only one async helper operation may run at a time; a query started during another one
      // throws, and the user gets an alert instead.
      mHelper.queryInventoryAsync(mGotInventoryListener);
    } catch (IabHelper.IabAsyncInProgressException e) {
      complain("Error querying inventory. Another async operation in progress.");
    }
  }

  // Called when a purchase is finished
  public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
      // A failure is only logged, but inventory is re-queried in both cases, so mInventory matches
      // the store after a cancel or a completed purchase.
      if (result.isFailure()) {
        Log.d(TAG, "Purchase failed: " + result);
      } else {
        showDialog(DIALOG_DOWNLOAD);
      }

      try {
        mHelper.queryInventoryAsync(mGotInventoryListener);
      } catch (IabHelper.IabAsyncInProgressException e) {
        complain("Error querying inventory. Another async operation in progress.");
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Built before any voucher task can run, because the tasks read hmsApi.
    hmsApi = HmsApiGenerator.createService(HmsApi.class);

    final String base64EncodedPublicKey = AttractionApplication.getContext().getBase64EncodedPublicBillingKey();

    // Create the helper, passing it our context and the public key to verify signatures with
    mHelper = new IabHelper(this, base64EncodedPublicKey);

    // The helper is told to write debug logs.
    mHelper.enableDebugLogging(true);

    mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
      @Override
      public void onIabSetupFinished(IabResult result) {
        Log.d(TAG, "Setup finished.");

        // On failed setup no receiver is registered and no inventory is queried.
        if (!result.isSuccess()) {
          return;
        }

        // Have we been disposed of in the meantime? If so, quit.
        if (mHelper == null) return;

        // Register a broadcast receiver so we are notified when items change.
        mBroadcastReceiver = new IabBroadcastReceiver(PurchaseActivity.this);
        // The store broadcasts this action when purchases change; receivedBroadcast then
        // re-queries inventory.
        IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        registerReceiver(mBroadcastReceiver, broadcastFilter);

        Log.d(TAG, "Setup successful. Querying inventory.");
        try {
          mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
          complain("Error querying inventory. Another async operation in progress.");
        }
      }
    });
  }

  /**
   * Wipes the whole "VOUCHERS" preferences file, but only when the "VOUCHER" key holds a non-empty
   * string; apply writes asynchronously.
   */
  public void emptyVoucherStore() {
    SharedPreferences settings = getSharedPreferences("VOUCHERS", MODE_PRIVATE);
    String voucherString = settings.getString("VOUCHER", "");
    SharedPreferences.Editor editor = settings.edit();

    if(!voucherString.isEmpty()) {
      editor.clear();
      editor.remove("VOUCHER");
      editor.apply();
    }
  }

  /**
   * Merges one server response into the stored array by voucher code. With stored codes A and B,
   * storing B replaces entry 1, while storing C appends a third entry. The loop does not break, so
   * every entry with that code is replaced.
   */
  public void storeVoucher(VoucherResponse voucherResponse) {
    Log.d(TAG, "storing voucher codes in local store");
    SharedPreferences settings = getSharedPreferences("VOUCHERS", MODE_PRIVATE);
    String voucherString = settings.getString("VOUCHER", "");
    SharedPreferences.Editor editor = settings.edit();

    try {

      // Expiry in epoch milliseconds, the same scale as System.currentTimeMillis in
      // checkVoucherOffline.
      long validUntil = voucherResponse.getExpires().getTime();
      String voucherCode = voucherResponse.getCode();
      List<String> tours = voucherResponse.getTours();
      String firstActivatedDate = voucherResponse.getRedeemedBy();

      Voucher v = new Voucher( firstActivatedDate, voucherCode, validUntil, tours);
      Log.d(TAG, "Voucher stored: "+v.getCode());
      JSONObject vouchersJSON;
      JSONArray vouchers;
      if(!voucherString.isEmpty()) {
        vouchersJSON = new JSONObject(voucherString);
        vouchers = vouchersJSON.getJSONArray("vouchers");

        boolean newAdded = false;

        // replace an already stored voucher with the same code
        for(int i = 0; i < vouchers.length(); i++ ) {
          if (vouchers.getJSONObject(i).optString("code").equals(voucherCode)) {
            newAdded = true;
            vouchers.put(i, v.getJSON());
          }
        }

        if (!newAdded){
          JSONObject vJSON = v.getJSON();
          vouchers.put(vJSON);
        }

      } else {
        vouchersJSON = new JSONObject();
        vouchers = new JSONArray();
        JSONObject vJSON = v.getJSON();
        vouchers.put(vJSON);
      }

      vouchersJSON.put("vouchers", vouchers);
      //delete before storing a new voucher
      editor.clear();
      editor.putString("VOUCHER", vouchersJSON.toString());
      editor.commit();
    } catch (JSONException err){
      // On a JSON error nothing is committed, so the stored vouchers stay as they were.
      Log.e(TAG, "storeVoucher err", err);
    }

  }

  /**
   * Always empties mVoucherItems first, so an absent or empty key leaves an empty list and starts
   * no online checks.
   */
  public void loadVouchers(boolean checkOnline) {
    Log.d(TAG, "Loading voucher from local store");
    SharedPreferences settings = getSharedPreferences("VOUCHERS", MODE_PRIVATE);
    mVoucherItems.clear();
    String voucherString = settings.getString("VOUCHER", "");
    if (!voucherString.isEmpty()) {
      try {
        JSONObject vouchersJSON = new JSONObject(voucherString);
        JSONArray vouchers = vouchersJSON.getJSONArray("vouchers");

        for(int i = 0; i < vouchers.length(); i++ ) {
          JSONObject jsonVoucher = vouchers.getJSONObject(i);
          Voucher v = new Voucher(jsonVoucher);
          Log.d(TAG, "Loaded voucher: "+v.toString()) ;
          mVoucherItems.add(v);
        }
      } catch (JSONException err) {
        Log.e(TAG, "loadVouchers err", err);
        // The unreadable store is wiped, but vouchers parsed before the bad entry stay in
        // mVoucherItems and are still checked below.
        emptyVoucherStore();
      }

      if (checkOnline) {
        for (Voucher v : mVoucherItems) {
          Log.d(TAG, "Checking voucher: "+v.getCode());
          // One task per voucher, each sent with the first tour id in that voucher's tour list.
          CheckVoucherTask cht = new CheckVoucherTask(v.getCode(), v.getTours().get(0));
          cht.execute();
        }
      }

    }
  }

  /**
   * Local fallback when the server cannot confirm a voucher: only the first entry with this code
   * is considered. If its expiry has passed (for example validUntil 1000 and now 1500), it is
   * dropped from the list and the tour list is refreshed. Its tours are not sent to the download
   * service.
   */
  public void checkVoucherOffline(String voucherCode) {
    Iterator<Voucher> voucherIterator = mVoucherItems.iterator();
    Voucher v;
    while (voucherIterator.hasNext()) {
      v = voucherIterator.next();

      if (v.getCode().equals(voucherCode)) {
        if (System.currentTimeMillis()>v.getValidUntil()) {
          Log.d(TAG, "Offline voucher removed: "+v.getCode());
          voucherIterator.remove();
          updateTourList();
          break;
        }
      }
    }

  }

  /**
   * Server-side expiry: every entry with this code is removed, and each one asks
   * DownloadTourService to remove its tours. updateTourList runs even when no entry matched.
   */
  public void setVoucherExpired(String voucherCode) {
    Iterator<Voucher> voucherIterator = mVoucherItems.iterator();
    Voucher v;
    while (voucherIterator.hasNext()) {
      v = voucherIterator.next();

      if (v.getCode().equals(voucherCode)) {
        Log.d(TAG, "Online voucher removed: "+v.getCode());

        Intent intent = new Intent(this, DownloadTourService.class);
        intent.setAction("REMOVE_TOURS_INTENT_ACTION ");
        // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
        intent.putStringArrayListExtra("EXTRA_PARAMETER_TARGET_TOURS", new ArrayList<String>(v.getTours()));
        intent.putExtra(PurchaseActivityReceiver.RECEIVER, purchaseActivityReceiver);
        startService(intent);

        voucherIterator.remove();
      }
    }

    updateTourList();

  }

  @Override
  public Dialog onCreateDialog(int id) {
    switch (id) {
      case DIALOG_CANNOT_CONNECT_ID:
        return createDialog(R.string.cannot_connect_title,
          R.string.cannot_connect_message);
      case DIALOG_BILLING_NOT_SUPPORTED_ID:
        return createDialog(R.string.billing_not_supported_title,
          R.string.billing_not_supported_message);
      case DIALOG_BUY:
        Tour tour = se.draverex.historylib.util.Utils.getCurrentTour(getApplicationContext());
        if (tour == null) {
          return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
            .setTitle(tour.getTitle())
            .setMessage(tour.getSubtitle() + "\n\n" +
                getResources().getString(R.string.tour_list_purchase_notice))
            .setCancelable(false)
            .setIcon(android.R.drawable.ic_menu_add)
            .setNegativeButton(R.string.cancel_button,
                new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int id) {
                    removeDialog(DIALOG_BUY);
                  }
                })
            .setPositiveButton(R.string.tour_list_purchase,
                new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int id) {
                    removeDialog(DIALOG_BUY);
                  }
                });
        return builder.create();
      case DIALOG_REDEEM_VOUCHER_FOR_TOUR:
        final Tour t = se.draverex.historylib.util.Utils.getCurrentTour(getApplicationContext());
        if (t == null) {
          return null;
        }

        // Single-line text field where the user types the voucher code.
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setSingleLine();

        AlertDialog.Builder voucherBuilder = new AlertDialog.Builder(this)
            .setTitle(t.getTitle())
            .setView(input)
            .setMessage(t.getSubtitle() + "\n\n" +
                getResources().getString(R.string.tour_list_redeem_voucher_notice, se.draverex.historylib.util.Utils.voucherInfoFor(t)))
            .setCancelable(false)
            .setNegativeButton(R.string.cancel_button,
                new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int id) {
                    removeDialog(DIALOG_REDEEM_VOUCHER_FOR_TOUR);
                  }
                })
            .setPositiveButton(R.string.tour_list_unlock,
                new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int id) {
                    String voucherCode = input.getText().toString();
                    // The current tour is looked up again at click time, and its tour id decides
                    // whether DIALOG_DOWNLOAD follows a successful redeem.
                    RedeemVoucherTask rvt = new RedeemVoucherTask(voucherCode, Utils.getCurrentTour(AttractionApplication.getContext()).getHmsTourId());
                    rvt.execute();
                    removeDialog(DIALOG_REDEEM_VOUCHER_FOR_TOUR);
                  }
                });
        return voucherBuilder.create();

      case DIALOG_REDEEM_VOUCHER_INVALID:
        AlertDialog.Builder invalidVoucherBuilder = new AlertDialog.Builder(this)
            .setTitle(R.string.voucher_redeem_failed_title)
            .setIcon(android.R.drawable.stat_sys_warning)
            .setMessage(R.string.voucher_redeem_invalid_code_message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, null);
        return invalidVoucherBuilder.create();
      case DIALOG_REDEEM_VOUCHER_EXPIRED:
        AlertDialog.Builder expiredVoucherBuilder = new AlertDialog.Builder(this)
            .setTitle(R.string.voucher_redeem_failed_title)
            .setIcon(android.R.drawable.stat_sys_warning)
            .setMessage(R.string.voucher_redeem_expired_message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, null);
        return expiredVoucherBuilder.create();

      case DIALOG_REDEEM_VOUCHER_NO_CONNECTION:
        AlertDialog.Builder noConnectionVoucherBuilder = new AlertDialog.Builder(this)
            .setTitle(R.string.voucher_redeem_failed_title)
            .setIcon(android.R.drawable.stat_sys_warning)
            .setMessage(R.string.voucher_redeem_no_connection_message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, null);
        return noConnectionVoucherBuilder.create();
      case DIALOG_REDEEM_VOUCHER:
        final EditText inputvoucher = new EditText(this);
        inputvoucher.setInputType(InputType.TYPE_CLASS_TEXT);
        inputvoucher.setSingleLine();
        AlertDialog.Builder resendVoucherBuilder = new AlertDialog.Builder(this)
            .setTitle(getString(R.string.voucher_redeem_title))
            .setView(inputvoucher)
            .setMessage(getString(R.string.voucher_redeem_message))
            .setCancelable(false)
            .setNegativeButton(R.string.cancel_button,
                new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int id) {
                    removeDialog(DIALOG_REDEEM_VOUCHER);
                  }
                })
            .setPositiveButton(R.string.tour_list_unlock,
                new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int id) {
                    String voucherCode = inputvoucher.getText().toString();
                    // "-1" is the tour id RedeemVoucherTask tests to show the generic success
                    // dialog; this dialog is not tied to a tour.
                    RedeemVoucherTask rvt = new RedeemVoucherTask(voucherCode, "-1");
                    rvt.execute();
                    removeDialog(DIALOG_REDEEM_VOUCHER);
                  }
                });
        return resendVoucherBuilder.create();
      case DIALOG_REDEEM_VOUCHER_SUCCESS:
        AlertDialog.Builder successVoucherBuilder = new AlertDialog.Builder(this)
            .setTitle(R.string.voucher_redeem_title)
            .setMessage(R.string.voucher_redeem_finished_message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, null);
        return successVoucherBuilder.create();

      default:
        return null;
    }
  }

  /**
   * Warning dialog with OK and a "learn more" button. The button opens the help URL, with language
   * and region filled in by Utils, in whatever app handles ACTION_VIEW.
   */
  public Dialog createDialog(int titleId, int messageId) {
    String helpUrl = Utils.replaceLanguageAndRegion(getString(R.string.help_url));
    final Uri helpUri = Uri.parse(helpUrl);

    AlertDialog.Builder builder = new AlertDialog.Builder(this)
        .setTitle(titleId)
        .setIcon(android.R.drawable.stat_sys_warning)
        .setMessage(messageId)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok, null)
        .setNegativeButton(R.string.learn_more,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog,
                                  int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
                startActivity(intent);
              } // onClick
            });  // setNegativeButton
    return builder.create();
  }

  /**
   * Prefixes the localized error word and shows the message with alert.
   */
  private void complain(String message) {
    alert(getString(R.string.error) + " " + message);
  }

  /**
   * Shown directly rather than through showDialog, so it is not cached by id and is not re-created
   * by the dialog machinery.
   */
  private void alert(String message) {
    AlertDialog.Builder bld = new AlertDialog.Builder(this);
    bld.setMessage(message);
    bld.setNeutralButton("OK", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    bld.create().show();
  }

  /**
   * Non-static inner task, so it calls the activity's methods directly. doInBackground runs off
   * the main thread, and onPostExecute runs on it and may show dialogs.
   */
  public class RedeemVoucherTask extends AsyncTask<Void, Void, Response<VoucherResponse>> {

    private IOException ioException;
    private String voucherCode;
    private String hmsTourId;

    private RedeemVoucherTask(String voucherCode, String hmsTourId) {
      this.voucherCode = voucherCode;
      this.hmsTourId = hmsTourId;
    }

    @Override
    public Response<VoucherResponse> doInBackground(Void... params) {
      try {
        return reedemVoucher(voucherCode, hmsTourId);
      } catch (IOException e) {
        ioException = e;
      }
      return null;
    }

    @Override
    public void onPostExecute(Response<VoucherResponse> response) {
      if (ioException != null) {
        Log.d(TAG, "Check voucher failed with exception " + ioException.getMessage());
        checkVoucherOffline(voucherCode);
        return;
      }

      // 200 stores the voucher, 404 shows the invalid-code dialog, 406 shows the expired dialog,
      // and any other HTTP code shows the no-connection dialog.
      switch (response.code()) {
        case 200: {
          Log.d(TAG, "Redeem voucher succeeded with response code: " + response.code());
          VoucherResponse voucherResponse = response.body();
          // The voucher is stored first and then reloaded, so mVoucherItems reflects the merged
          // array. Passing false avoids starting an online check of every voucher right after a
          // redeem.
          storeVoucher(voucherResponse);
          loadVouchers(false);

          // updates view
          updateTourList();

          // Did the voucher include the tour we want to start downloading?
          List<String> tours = voucherResponse.getTours();
          boolean owned = false;
          // With tours ["12","15"] and hmsTourId "15", owned becomes true and DIALOG_DOWNLOAD is
          // shown.
          for (String tour : tours) {
            if (hmsTourId.equals(tour)) {
              owned = true;
            }
          }
          if (owned) {
            showDialog(DIALOG_DOWNLOAD);
          }

          // For the "-1" id used by the generic redeem dialog, the success dialog is shown.
          if(hmsTourId.equals("-1")) {
            showDialog(DIALOG_REDEEM_VOUCHER_SUCCESS);
          }
        }
        break;
        case 404: {
          Log.d(TAG, "Redeem voucher failed with response code: " + response.code());
          showDialog(DIALOG_REDEEM_VOUCHER_INVALID);
        }
        break;
        case 406: {
          Log.d(TAG, "Redeem voucher failed with response code: " + response.code());
          showDialog(DIALOG_REDEEM_VOUCHER_EXPIRED);
        }
        break;
        default: {
          Log.d(TAG, "Redeem voucher failed with response code: " + response.code());
          showDialog(DIALOG_REDEEM_VOUCHER_NO_CONNECTION);
        }
      }

    }

  }

  /**
   * Blocking Retrofit call that must run off the main thread, as it does in doInBackground; it
   * sends the code, the tour id and the device id from Utils.getUniqueID.
   */
  private Response<VoucherResponse> reedemVoucher(String voucherCode, String hmsTourId) throws IOException {
    return hmsApi.reedemVoucher(voucherCode, hmsTourId, se.draverex.historylib.util.Utils.getUniqueID(this)).execute();
  }

  /**
   * Revalidates an already stored voucher with the server; built only by loadVouchers when
   * checkOnline is true.
   */
  public class CheckVoucherTask extends AsyncTask<Void, Void, Response<Void>> {

    private IOException ioException;
    private String voucherCode;
    private String hmsTourId;

    private CheckVoucherTask(String voucherCode, String hmsTourId) {
      this.voucherCode = voucherCode;
      this.hmsTourId = hmsTourId;
    }

    @Override
    public Response<Void> doInBackground(Void... params) {
      try {
        return checkVoucher(voucherCode, hmsTourId);
      } catch (IOException e) {
        ioException = e;
      }
      return null;
    }

    @Override
    public void onPostExecute(Response<Void> response) {
      if (ioException != null) {
        Log.d(TAG, "Check voucher failed with exception " + ioException.getMessage());
        checkVoucherOffline(voucherCode);
        return;
      }

      // 200 keeps the voucher. 404 and 406 remove it and its downloaded tours. Other codes and IO
      // errors fall back to the stored expiry date through checkVoucherOffline.
      switch (response.code()) {
        case 200: {
          Log.d(TAG, "Check voucher succeeded with response code: " + response.code());
        }
        break;
        case 404:
        case 406:{
          Log.d(TAG, "Check voucher failed with response code: " + response.code());
          setVoucherExpired(voucherCode);
        }
        break;
        default: {
          Log.d(TAG, "Check voucher failed with response code: " + response.code());
          checkVoucherOffline(voucherCode);
        }
      }

    }

  }

  /**
   * Blocking call, run from CheckVoucherTask.doInBackground, that sends the same device id as the
   * redeem call.
   */
  private Response<Void> checkVoucher(String voucherCode, String hmsTourId) throws IOException {
    return hmsApi.checkVoucher(voucherCode, hmsTourId, Utils.getUniqueID(this)).execute();
  }

}
