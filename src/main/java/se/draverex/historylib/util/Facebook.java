/*
 * Supplies a WebChromeClient that catches JavaScript prompt() calls from a page. A prompt whose
 * message contains "facebook" leads to shareOnFacebook. That method asks the PackageManager
 * whether the Facebook app is installed and, if not, shows a non-cancelable dialog saying so. The
 * dialog is kept in a static field so its OK button can dismiss it.
 */
package se.draverex.historylib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import se.draverex.historylib.R;

public class Facebook {

    private static AlertDialog FbErrorDialog;

    public static WebChromeClient getFbChromeClient(Activity activity)
    {
      return new WebChromeClient() {
            public Activity act = activity;
            private String TAG = "Facebook";
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)  {

                Log.i(TAG, "WebLoad"+url);

                // cancel() answers the prompt so no native prompt dialog appears, and returning
                // true marks it handled. Other prompts get WebView's default handling.
                if(message.contains("facebook")){
                    shareOnFacebook(act);
                    result.cancel();
                    return true;
                } else {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
            }
        };
    }

    /**
     * The app counts as installed when the PackageManager knows the package name held in URI.
     * NameNotFoundException means it is absent.
     */
    private static boolean isFbInstalled(Context ctx){
        final String URI = "com.facebook.katana";
        boolean appInstalled;
        PackageManager pm = ctx.getPackageManager();
        try {
            pm.getPackageInfo(URI, PackageManager.GET_ACTIVITIES);
            appInstalled =  true;
        }
        catch (PackageManager.NameNotFoundException e) {
            appInstalled =  false;
        }
        return appInstalled;
    }

    public static void shareOnFacebook(Activity act) {
            boolean fbInstalled = isFbInstalled(act.getApplicationContext());

            if(!fbInstalled) {
                Log.d("Facebook", "Facebook is not installed!");
                AlertDialog.Builder builder = new AlertDialog.Builder(act);
                // Because the dialog is non-cancelable, back and outside taps are ignored; only OK
                // closes it.
                builder.setMessage(R.string.facebook_app_missing)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                FbErrorDialog.dismiss();
                            }
                        });
                FbErrorDialog = builder.create();
                FbErrorDialog.show();
            }
    }

}
