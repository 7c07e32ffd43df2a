package se.draverex.historylib.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import se.draverex.historylib.host.AndroidHost;

/** The start of a tour run for the job tests, and small lookups of what the screen shows. */
final class TourRun {

    static AndroidHost host;

    private TourRun() {
    }

    static AndroidHost start() {
        host = new AndroidHost();
        host.launch();
        return host;
    }

    static void forgetProcessState() {
        AndroidHost.forgetProcessState();
        host = null;
    }

    /** Downloads the tour in the given row of the tour list and opens it. */
    static void openTour(int row) {
        host.click(host.view("tour_list_right_button", row));
        host.settle(3000);
        host.click(host.view("tour_list_right_button", row));
    }

    /** The dialog fragment shown, or null. */
    static DialogFragment dialog() {
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Taps a button (DialogInterface.BUTTON_*) of the dialog shown. */
    static void answer(int which) {
        Dialog d = dialog().getDialog();
        Button b = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(which);
        host.click(b);
    }

    /** Taps the map's info card. */
    static void tapCard() {
        host.click((View) host.view("map_info_view_title", 0).getParent());
    }

    static String text(String id) {
        View v = host.view(id, 0);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** The HTML a shown WebView was given. */
    static String html(String id) {
        return shadowOf((WebView) host.view(id, 0)).getLastLoadDataWithBaseURL().data;
    }

    /** Shown fragments of the activity shown, by class. */
    static boolean shows(Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
