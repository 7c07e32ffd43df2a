/*
 * Holds one binding to the billing service and guards its operations with shared state:
 * mSetupDone, set only after the in-app support check passes; mDisposed, which blocks further use;
 * and mAsyncInProgress under mAsyncInProgressLock, set by flagStartAsync and cleared by
 * flagEndAsync. The request code, item type and listener of a purchase flow are stored when the
 * buy intent launches and cleared when handleActivityResult consumes them. Inventory queries run
 * queryInventory, queryPurchases and verifyPurchase on a worker thread and return through
 * mMainHandler. Results travel as IabResult codes that mix the service's codes 0 to 8 with the
 * helper's negatives from -1001.
 */
package se.draverex.historylib.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Talks to the Play Store's in-app billing service (API version 3).
 *
 * startSetup binds the service and checks that billing is supported; the listener is told the
 * outcome, also when the service is missing. queryInventoryAsync reads the owned purchases on a
 * background thread and reports on the main thread. launchSubscriptionPurchaseFlow starts a buy
 * intent; its outcome arrives through handleActivityResult, which the activity must forward.
 * Only one asynchronous operation runs at a time. disposeWhenFinished unbinds the service.
 *
 * A purchase counts only if its signature verifies against the public key given to the
 * constructor. Without a key no purchase is trusted.
 */
public class IabHelper {
    // Billing response codes of the service
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 2;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    // Codes of this helper
    public static final int IABHELPER_ERROR_BASE = -1000;
    /**
     * Helper codes lie below IABHELPER_ERROR_BASE, which is how getResponseDesc tells them from
     * the service's codes.
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;

    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    /**
     * Keys of the Bundles and result Intent extras that the service returns.
     */
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    public static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    /**
     * Present while more purchases remain; queryPurchases sends it back to fetch the next page.
     */
    public static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

    private static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String VENDING_PACKAGE = "com.android.vending";
    /**
     * Sent with every service call; setup checks billing support for this version.
     */
    private static final int API_VERSION = 3;

    private final String mDebugTag = "IabHelper";
    /**
     * Gates only logDebug; warnings and errors are always logged.
     */
    private boolean mDebugLog = false;

    /**
     * Set only by a fully successful setup and cleared by dispose; checkSetupDone reads it.
     */
    private boolean mSetupDone = false;
    private boolean mDisposed = false;
    /**
     * Set by disposeWhenFinished while an operation runs; flagEndAsync acts on it.
     */
    private boolean mDisposeAfterAsync = false;
    private boolean mSubscriptionsSupported = false;
    /**
     * mAsyncInProgress and mAsyncOperation are read and written only under mAsyncInProgressLock.
     */
    private boolean mAsyncInProgress = false;
    private final Object mAsyncInProgressLock = new Object();
    private String mAsyncOperation = "";

    private Context mContext;
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    /**
     * Bound to the main looper, so inventory results posted to it run on the main thread whatever
     * thread made the helper.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    // The purchase flow in progress: its request code, item type and listener
    private int mRequestCode;
    /**
     * Non-null only between a launched buy intent and the handleActivityResult call that consumes
     * it.
     */
    private String mPurchasingItemType;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    // Public key that purchase signatures are verified with; may be null
    private final String mSignatureBase64;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /** Thrown when an asynchronous operation is started while another one is still running. */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * @param base64PublicKey the app's licence key from the Play Console (Base64 X.509); null means
     *                        no purchase can be verified and so none is trusted.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        // The application context is stored and both bind and unbind go through it, since a
        // connection must be unbound on the context that bound it.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
        logDebug("IAB helper created.");
    }

    public void enableDebugLogging(boolean enable) {
        checkNotDisposed();
        mDebugLog = enable;
    }

    /**
     * Binds the billing service and checks billing support. The listener is always called: with
     * success, or with a failure when the service is missing or answers with an error.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        // Only a successful setup blocks a second call; a failed one leaves mSetupDone false.
        if (mSetupDone) throw new IllegalStateException("IAB helper is already set up.");

        logDebug("Starting in-app billing setup.");
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                logDebug("Billing service disconnected.");
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A connection arriving after dispose is ignored, so the listener is not called
                // then.
                if (mDisposed) return;
                logDebug("Billing service connected.");
                mService = IInAppBillingService.Stub.asInterface(service);
                if (mService == null) {
                    // asInterface yields null only for a null binder; the listener then gets code
                    // 3.
                    notifySetup(listener, new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            "Billing service unavailable on device."));
                    return;
                }
                String packageName = mContext.getPackageName();
                try {
                    int response = mService.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
                    // Without in-app support setup fails and mSetupDone stays false, so the
                    // operations that call checkSetupDone throw.
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        mSubscriptionsSupported = false;
                        notifySetup(listener, new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                    response = mService.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_SUBS);
                    // Missing subscription support does not fail setup; it only makes
                    // launchSubscriptionPurchaseFlow report -1009 and keeps queryInventory from
                    // reading subscriptions.
                    mSubscriptionsSupported = response == BILLING_RESPONSE_RESULT_OK;
                    logDebug("Subscriptions " + (mSubscriptionsSupported ? "" : "NOT ") + "available.");
                    mSetupDone = true;
                } catch (RemoteException e) {
                    // A remote failure in either support check reports -1001 and leaves setup
                    // undone, since mSetupDone is set only after both checks.
                    notifySetup(listener, new IabResult(IABHELPER_REMOTE_EXCEPTION,
                            "RemoteException while setting up in-app billing."));
                    return;
                }
                // mSetupDone is already true here, so the listener may start an operation at once.
                notifySetup(listener, new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        };

        Intent serviceIntent = new Intent(BIND_ACTION);
        // setPackage makes the intent explicit, so only the service in that package can be bound.
        serviceIntent.setPackage(VENDING_PACKAGE);
        boolean bound;
        try {
            // bindService returns false when no service answers the intent, for example when that
            // package is not installed; the listener then gets code 3.
            bound = mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            logWarn("Not allowed to bind the billing service: " + e.getMessage());
            bound = false;
        }
        if (!bound) {
            // Released even when the bind failed, as the framework asks.
            try {
                mContext.unbindService(mServiceConn);
            } catch (IllegalArgumentException e) {
                // was not registered
            }
            mServiceConn = null;
            notifySetup(listener, new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * A null listener is allowed and the result is then dropped.
     */
    private void notifySetup(OnIabSetupFinishedListener listener, IabResult result) {
        if (listener != null) {
            listener.onIabSetupFinished(result);
        }
    }

    /**
     * Unbinds the billing service, at once or, while an asynchronous operation runs, when it ends.
     * The helper cannot be used afterwards.
     *
     * @throws IllegalArgumentException if the service connection was not registered
     */
    public void disposeWhenFinished() {
        // Checked under the lock flagEndAsync also takes, so an operation ending at the same
        // moment either sees mDisposeAfterAsync or has already cleared its flag and this call
        // disposes at once.
        synchronized (mAsyncInProgressLock) {
            if (mAsyncInProgress) {
                logDebug("Will dispose after async operation finishes.");
                mDisposeAfterAsync = true;
                return;
            }
        }
        dispose();
    }

    private void dispose() {
        logDebug("Disposing.");
        // Context and connection are copied first because the fields are nulled before unbinding;
        // unbindService throws IllegalArgumentException for an unregistered connection, and that
        // reaches the caller of disposeWhenFinished.
        Context context = mContext;
        ServiceConnection connection = mServiceConn;
        mSetupDone = false;
        mDisposed = true;
        mContext = null;
        mServiceConn = null;
        mService = null;
        mPurchaseListener = null;
        mPurchasingItemType = null;
        if (context != null && connection != null) {
            logDebug("Unbinding from service.");
            context.unbindService(connection);
        }
    }

    /**
     * Starts the buy intent of a subscription. The outcome reaches the listener through
     * handleActivityResult, or at once when the buy intent cannot be had.
     */
    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
                                               OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("launchSubscriptionPurchaseFlow");
        // The flag is taken before any check, so each early exit below calls flagEndAsync before
        // notifying the listener.
        flagStartAsync("launchSubscriptionPurchaseFlow");

        // Unsupported subscriptions are reported through the listener with -1009 instead of being
        // thrown.
        if (!mSubscriptionsSupported) {
            flagEndAsync();
            notifyPurchase(listener, new IabResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE,
                    "Subscriptions are not available."), null);
            return;
        }

        try {
            logDebug("Constructing buy intent for " + sku + ", item type: " + ITEM_TYPE_SUBS);
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku,
                    ITEM_TYPE_SUBS, extraData);
            int response = getResponseCodeFromBundle(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                logError("Unable to buy item, Error response: " + getResponseDesc(response));
                flagEndAsync();
                notifyPurchase(listener, new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            if (pendingIntent == null) {
                flagEndAsync();
                notifyPurchase(listener, new IabResult(IABHELPER_BAD_RESPONSE, "No buy intent in the response."), null);
                return;
            }
            logDebug("Launching buy intent for " + sku + ". Request code: " + requestCode);
            // Stored before launching; the async flag stays set until handleActivityResult matches
            // this request code and clears it.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            mPurchasingItemType = ITEM_TYPE_SUBS;
            // The empty Intent is the fill-in intent, and the three zeros are flagsMask,
            // flagsValues and extraFlags.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            logError("SendIntentException while launching purchase flow for sku " + sku);
            // mRequestCode keeps its value, but handleActivityResult checks mPurchasingItemType
            // first, so a later result with the same code returns false.
            mPurchaseListener = null;
            mPurchasingItemType = null;
            flagEndAsync();
            notifyPurchase(listener, new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            logError("RemoteException while launching purchase flow for sku " + sku);
            flagEndAsync();
            notifyPurchase(listener, new IabResult(IABHELPER_REMOTE_EXCEPTION,
                    "Remote exception while starting purchase flow"), null);
        }
    }

    private void notifyPurchase(OnIabPurchaseFinishedListener listener, IabResult result, Purchase purchase) {
        if (listener != null) {
            listener.onIabPurchaseFinished(result, purchase);
        }
    }

    /**
     * Hands the result of the buy intent to the purchase listener.
     *
     * @return true if the result belonged to a purchase flow of this helper, false otherwise
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or with no flow pending, return false before the
        // state checks, so an activity can pass every result here.
        if (mPurchasingItemType == null || requestCode != mRequestCode) return false;

        checkNotDisposed();
        checkSetupDone("handleActivityResult");

        // Listener and item type are copied out and the fields cleared, so each buy intent result
        // is delivered once.
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        String itemType = mPurchasingItemType;
        mPurchaseListener = null;
        mPurchasingItemType = null;
        // The listener may start the next operation, so the flag goes first.
        flagEndAsync();

        // A result without data still counts as handled, returning true after reporting -1002.
        if (data == null) {
            logError("Null data in IAB activity result.");
            notifyPurchase(listener, new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }

        // A missing RESPONSE_CODE extra counts as OK, as getResponseCodeFromBundle treats it.
        int responseCode = getResponseCodeFromBundle(data.getExtras());
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);

        // Success needs both an OK activity result and an OK service code; the purchase data and
        // signature extras are then required.
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            logDebug("Successful result code from purchase activity.");
            if (purchaseData == null || dataSignature == null) {
                logError("IAB returned null purchaseData or dataSignature");
                notifyPurchase(listener, new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE,
                        "IAB returned null purchaseData or dataSignature"), null);
                return true;
            }
            Purchase purchase;
            try {
                // Parsed before verifying so that a verification failure can still hand the parsed
                // purchase to the listener.
                purchase = new Purchase(itemType, purchaseData, dataSignature);
            } catch (JSONException e) {
                logError("Failed to parse purchase data.");
                notifyPurchase(listener, new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
                return true;
            }
            // On failure the listener gets the purchase together with code -1003, so it must check
            // the result before using it.
            if (!verifyPurchase(mSignatureBase64, purchaseData, dataSignature)) {
                logError("Purchase signature verification FAILED for sku " + purchase.getSku());
                notifyPurchase(listener, new IabResult(IABHELPER_VERIFICATION_FAILED,
                        "Signature verification failed for sku " + purchase.getSku()), purchase);
                return true;
            }
            logDebug("Purchase signature successfully verified.");
            notifyPurchase(listener, new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } else if (resultCode == Activity.RESULT_OK) {
            logDebug("Result code was OK but in-app billing response was not OK: " + getResponseDesc(responseCode));
            notifyPurchase(listener, new IabResult(responseCode, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            logDebug("Purchase canceled - Response: " + getResponseDesc(responseCode));
            notifyPurchase(listener, new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            // Any other activity result code maps to -1006.
            logError("Purchase failed. Result code: " + resultCode + ". Response: " + getResponseDesc(responseCode));
            notifyPurchase(listener, new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
        }
        return true;
    }

    /**
     * Reads the owned in-app items and, where supported, subscriptions on a background thread.
     * The listener is called on the main thread.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        // The service and package name are read on the calling thread, since dispose may null
        // mService and mContext while the worker runs.
        final IInAppBillingService service = mService;
        final String packageName = mContext.getPackageName();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The success result is replaced only if queryInventory throws, and the inventory
                // then stays null.
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                Inventory inventory = null;
                try {
                    inventory = queryInventory(service, packageName);
                } catch (IabException e) {
                    result = e.getResult();
                }
                final IabResult finalResult = result;
                final Inventory finalInventory = inventory;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If disposeWhenFinished was called during the query, flagEndAsync
                        // disposes here, mDisposed turns true and the listener is skipped.
                        flagEndAsync();
                        if (!mDisposed && listener != null) {
                            listener.onQueryInventoryFinished(finalResult, finalInventory);
                        }
                    }
                });
            }
        }, "IabHelper-queryInventory").start();
    }

    private Inventory queryInventory(IInAppBillingService service, String packageName) throws IabException {
        // mService is null after onServiceDisconnected, which gives code 2.
        if (service == null) {
            throw new IabException(BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE, "Billing service disconnected.");
        }
        try {
            Inventory inventory = new Inventory();
            int response = queryPurchases(service, packageName, inventory, ITEM_TYPE_INAPP);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error refreshing inventory (querying owned items).");
            }
            // Subscriptions are read only when setup found them supported; otherwise the inventory
            // holds in-app items only.
            if (mSubscriptionsSupported) {
                response = queryPurchases(service, packageName, inventory, ITEM_TYPE_SUBS);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    throw new IabException(response, "Error refreshing inventory (querying owned subscriptions).");
                }
            }
            return inventory;
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", e);
        }
    }

    /** Adds the verified purchases of one item type; an unverifiable one fails the query. */
    private int queryPurchases(IInAppBillingService service, String packageName, Inventory inventory, String itemType)
            throws RemoteException, JSONException {
        logDebug("Querying owned items, item type: " + itemType);
        boolean verificationFailed = false;
        String continueToken = null;
        // Pages through getPurchases: the first call sends a null token, each later one sends the
        // previous page's token, and the loop ends on a page with none.
        do {
            Bundle ownedItems = service.getPurchases(API_VERSION, packageName, itemType, continueToken);
            if (ownedItems == null) {
                return IABHELPER_BAD_RESPONSE;
            }
            int response = getResponseCodeFromBundle(ownedItems);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                logDebug("getPurchases() failed: " + getResponseDesc(response));
                return response;
            }
            ArrayList<String> ownedSkus = ownedItems.getStringArrayList(RESPONSE_INAPP_ITEM_LIST);
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
            ArrayList<String> signatureList = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
            // The two data lists must match in size; the SKU list is used only for log text and
            // may be shorter.
            if (ownedSkus == null || purchaseDataList == null || signatureList == null
                    || purchaseDataList.size() != signatureList.size()) {
                logError("Bundle returned from getPurchases() doesn't contain required fields.");
                return IABHELPER_BAD_RESPONSE;
            }
            for (int i = 0; i < purchaseDataList.size(); ++i) {
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                // A purchase failing verification is left out but the loop goes on; the final
                // -1003 makes queryInventory throw, so with three purchases and one bad signature
                // the listener gets -1003 and a null inventory.
                if (verifyPurchase(mSignatureBase64, purchaseData, signature)) {
                    inventory.addPurchase(new Purchase(itemType, purchaseData, signature));
                } else {
                    logWarn("Purchase signature verification FAILED for sku "
                            + (i < ownedSkus.size() ? ownedSkus.get(i) : "?"));
                    verificationFailed = true;
                }
            }
            continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
        } while (!TextUtils.isEmpty(continueToken));

        return verificationFailed ? IABHELPER_VERIFICATION_FAILED : BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * True only if signature is a valid SHA1withRSA signature of signedData under the Base64
     * X.509 public key. A missing key, data or signature is never valid.
     */
    private static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // With a missing or empty key every purchase is rejected.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            // Malformed Base64 in the key or signature makes Base64.decode throw
            // IllegalArgumentException, which is caught and treated as a failed check, as are key
            // and signature errors.
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** A missing code means OK, as the service leaves it out then. */
    private int getResponseCodeFromBundle(Bundle b) {
        // A null bundle also counts as OK, and a Long value is narrowed to int.
        Object o = b == null ? null : b.get(RESPONSE_CODE);
        if (o == null) {
            return BILLING_RESPONSE_RESULT_OK;
        } else if (o instanceof Integer) {
            return (Integer) o;
        } else if (o instanceof Long) {
            return (int) ((Long) o).longValue();
        }
        logError("Unexpected type for bundle response code: " + o.getClass().getName());
        return IABHELPER_BAD_RESPONSE;
    }

    /** Text for a response code, e.g. "1:User Canceled". */
    public static String getResponseDesc(int code) {
        // Service codes index iabMsgs directly, so 4 gives "4:Item unavailable".
        String[] iabMsgs = ("0:OK/1:User Canceled/2:Service Unavailable/3:Billing Unavailable/4:Item unavailable/"
                + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
        String[] iabhelperMsgs = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
                + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
                + "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/"
                + "-1009:Subscriptions not available/-1010:Invalid consumption attempt").split("/");
        if (code <= IABHELPER_ERROR_BASE) {
            // Helper codes index by their distance below the base: -1003 gives index 3 and
            // "-1003:Purchase signature verification failed", while -1020 gives index 20, past the
            // end, so "-1020:Unknown IAB Helper Error".
            int index = IABHELPER_ERROR_BASE - code;
            if (index >= 0 && index < iabhelperMsgs.length) return iabhelperMsgs[index];
            return code + ":Unknown IAB Helper Error";
        } else if (code < 0 || code >= iabMsgs.length) {
            return code + ":Unknown";
        }
        return iabMsgs[code];
    }

    /**
     * Throws the unchecked IllegalStateException when setup has not succeeded.
     */
    private void checkSetupDone(String operation) {
        if (!mSetupDone) {
            logError("Illegal state for operation (" + operation + "): IAB helper is not set up.");
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    private void checkNotDisposed() {
        if (mDisposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    /**
     * Throws a checked exception instead of waiting, so a caller must try again after the running
     * operation ends.
     */
    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        synchronized (mAsyncInProgressLock) {
            if (mAsyncInProgress) {
                throw new IabAsyncInProgressException("Can't start async operation (" + operation
                        + ") because another async operation (" + mAsyncOperation + ") is in progress.");
            }
            mAsyncOperation = operation;
            mAsyncInProgress = true;
            logDebug("Starting async operation: " + operation);
        }
    }

    private void flagEndAsync() {
        boolean disposeNow;
        // The dispose decision is read under the lock, but dispose itself runs after the lock is
        // released.
        synchronized (mAsyncInProgressLock) {
            logDebug("Ending async operation: " + mAsyncOperation);
            mAsyncOperation = "";
            mAsyncInProgress = false;
            disposeNow = mDisposeAfterAsync;
        }
        // mDisposed prevents a second dispose, and an unbind failure is logged instead of reaching
        // the code that ended the operation.
        if (disposeNow && !mDisposed) {
            try {
                dispose();
            } catch (IllegalArgumentException e) {
                logWarn("Failed to unbind the billing service: " + e.getMessage());
            }
        }
    }

    private void logDebug(String msg) {
        if (mDebugLog) Log.d(mDebugTag, msg);
    }

    private void logWarn(String msg) {
        Log.w(mDebugTag, "In-app billing warning: " + msg);
    }

    private void logError(String msg) {
        Log.e(mDebugTag, "In-app billing error: " + msg);
    }
}
