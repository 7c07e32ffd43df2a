package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.dialog.CodeForAdminDialog;
import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.host.StandInServers;

/**
 * Admin code and remote control. The drawer offers the admin item only to another app's package, so the
 * test shows the admin-code dialog itself, as the drawer item does, on the running tour.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

    @After
    public void forgetProcess() throws Exception {
        AndroidHost.forgetProcessState();
    }

    @Test
    public void adminCodeOpensTheRemoteControlWhichTriggersTheServer() throws Exception {
        AndroidHost host = new AndroidHost();
        host.launch();
        VoucherTest.tapTour(host, "Gamla stan");
        VoucherTest.tapTour(host, "Gamla stan");
        host.click(host.viewWithText("Anslut inte")); // the tour's Wi-Fi: not now
        TourActivity tour = (TourActivity) host.current();

        enterAdminCode(host, tour, "1234");
        assertNull(host.view("button1", 0));

        enterAdminCode(host, tour, "7849");
        assertTrue(AttractionApplication.getContext().isInAdminMode());
        host.click(host.view("button3", 0));
        List<?> requests = StandInServers.server().remoteRequests();
        assertEquals("{\"buttonNumber\":3,\"hmsTourId\":\"101\"}", requests.get(requests.size() - 1).toString());

        // Back leaves the remote control for the map, and admin mode (which mutes push messages) with it.
        host.back();
        assertNull(host.view("button3", 0));
        assertFalse(AttractionApplication.getContext().isInAdminMode());
    }

    private static void enterAdminCode(AndroidHost host, TourActivity tour, String code) {
        CodeForAdminDialog dialog = new CodeForAdminDialog();
        dialog.show(tour.getSupportFragmentManager(), "admin");
        host.settle();
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        ((EditText) shown.findViewById(R.id.password)).setText(code);
        host.click(shown.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
