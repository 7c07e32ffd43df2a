/*
 * Opens DynamicWebView pages in two ways and reads, through Robolectric's ShadowWebView, what each
 * page's WebView was given. One way taps the map icons of a running tour, and the other calls
 * GuiController.openDynamicWebView from a plain caller activity. A local tour page arrives as data
 * with a base URL, a web address arrives as a loaded URL, and link taps go through the
 * WebViewClient.
 */
package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import se.draverex.historylib.GuiController;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.web.DynamicWebView;

/** The map's web icons (tour attribute 25) open a page of the tour or a web address. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Runs after each test, pass or fail, to reset the process state that AndroidHost keeps.
     */
    @After
    public void tearDown() throws Exception {
        AndroidHost.forgetProcessState();
    }

    /** Icons in descending id order: "2" opens the tour's local page, the drawn icon 1 its web address. */
    @Test
    public void mapIconsOpenTheTourPageAndTheWebAddress() throws Exception {
        AndroidHost host = new AndroidHost();
        NumpadTest.openFirstTour(host);
        Tour tour = Utils.getCurrentTour(host.app);

        // The icon labelled 2 loads the tour's page as data with the tour folder as base, so
        // relative links in it resolve against the tour's files.
        host.click(host.viewWithText("2"));
        DynamicWebView page = (DynamicWebView) host.current();
        ShadowWebView.LoadDataWithBaseURL local = shadowOf(page.mWebView).getLastLoadDataWithBaseURL();
        assertEquals(FileHandler.Builder.build().getTourPath(tour.getId()), local.baseUrl);
        assertTrue(local.data, local.data.contains("Toilets: Stortorget 3."));

        host.back();
        ViewGroup icons = (ViewGroup) host.view("icons_container", 0);
        // The second child of the icon container is the icon with id 1.
        host.click(icons.getChildAt(1));
        page = (DynamicWebView) host.current();
        assertEquals("https://www.guideapp.example/gamla-stan/", shadowOf(page.mWebView).getLastLoadedUrl());
    }

    /** A page the tour lacks shows blank; plain http links leave for the browser, https ones stay. */
    @Test
    public void aMissingPageIsBlankAndHttpLinksGoToTheBrowser() {
        Activity map = Robolectric.buildActivity(Activity.class).setup().get();
        // Tour 42 has no such page, so the page loads empty data, and its base still points to
        // that tour's folder.
        GuiController.openDynamicWebView(map, false, "missing.html", 42L);
        DynamicWebView page = Robolectric.buildActivity(DynamicWebView.class, shadowOf(map).getNextStartedActivity())
                .setup().get();
        ShadowWebView.LoadDataWithBaseURL blank = shadowOf(page.mWebView).getLastLoadDataWithBaseURL();
        assertEquals("", blank.data);
        assertTrue(blank.baseUrl, blank.baseUrl.endsWith("/tours/42/"));

        WebViewClient client = shadowOf(page.mWebView).getWebViewClient();
        // true means the client handled the http link itself by starting a browser intent. false
        // for https lets the WebView load the page and starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(page.mWebView, "http://www.guideapp.example/"));
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.guideapp.example/", browser.getDataString());
        assertFalse(client.shouldOverrideUrlLoading(page.mWebView, "https://www.guideapp.example/"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
