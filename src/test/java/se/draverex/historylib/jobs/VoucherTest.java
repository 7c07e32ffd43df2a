package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import se.draverex.historylib.PurchaseActivity;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.TourListActivity;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.host.StandInServers;
import se.draverex.historylib.rest.responses.VoucherResponse;

/** Vouchers: a stored voucher is checked with the server whenever the tour list resumes. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    @After
    public void forgetProcess() throws Exception {
        AndroidHost.forgetProcessState();
    }

    /** The server refuses the voucher (404): its tours lose their downloaded content and rows. */
    @Test
    public void refusedVoucherRemovesItsToursOnResume() throws Exception {
        AndroidHost host = new AndroidHost();
        host.launch();
        tapTour(host, "Slottet");
        assertEquals("[103/sv DOWNLOADED, 103/en NOT_DOWNLOADED]", rows("103").toString());
        // As the app stores a voucher after a redeem (whose dialogs nothing shows).
        VoucherResponse voucher = new VoucherResponse();
        voucher.setCode("SLOTT-7");
        voucher.setExpires(new Date(System.currentTimeMillis() + 86_400_000L));
        voucher.setTours(new ArrayList<>(Collections.singletonList("103")));
        ((PurchaseActivity) host.current()).storeVoucher(voucher);

        tapTour(host, "Slottet");
        assertTrue(host.current() instanceof TourActivity);
        host.back();

        assertTrue(host.current() instanceof TourListActivity);
        List<String> checks = new ArrayList<>();
        for (JsonObject call : StandInServers.server().voucherRequests()) {
            checks.add(call.get("action").getAsString() + " " + call.get("code").getAsString() + " "
                    + call.get("hmsTourId").getAsString());
        }
        assertTrue(checks.toString(), checks.contains("check SLOTT-7 103"));
        assertEquals("[]", rows("103").toString());
    }

    /** "hmsTourId/language STATUS" of the stored tours with that id. */
    public static List<String> rows(String hmsTourId) {
        List<String> rows = new ArrayList<>();
        for (Tour t : DatabaseHandler.getInstance().getTours()) {
            if (t.getHmsTourId().equals(hmsTourId)) {
                rows.add(t.getHmsTourId() + "/" + t.getLanguage() + " " + t.getTourStatus());
            }
        }
        return rows;
    }

    /** Scrolls the tour list to the row with that title and taps its right button (download / open). */
    public static void tapTour(AndroidHost host, String title) {
        host.click(StartAndTourListTest.row(host, title).findViewById(R.id.tour_list_right_button));
        host.settle(2000);
    }
}
