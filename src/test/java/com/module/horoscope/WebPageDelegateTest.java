/*
 * Opens the policy link from the settings screen through ScreenHost, with the main looper in
 * paused mode. The test saves LEO, then clicks the horoscope tab, the settings icon and the policy
 * text. It checks that the resulting WebPageDelegate shows the link text as its toolbar title and
 * that its WebView last loaded ContactInfo.websiteUrl. ScreenHost.reset runs after each test.
 * findWebView searches the page's view tree depth first.
 */
package com.module.horoscope;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.abtest.AppContextHolder;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;
import com.module.horoscope.main.ScreenHost;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)

@LooperMode(LooperMode.Mode.PAUSED)
public class WebPageDelegateTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void reset() throws Exception {
        ScreenHost.reset();
    }

    /**
     * Returns the first WebView found depth first, checking the view itself before its children in
     * index order.
     */
    static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        // Reached when neither this view nor any descendant is a WebView.
        return null;
    }

    @Test
    public void thePolicyLinkOfTheSettingsOpensTheSite() throws Exception {
        // Saved before the ScreenHost is created. Without a sign, the second tab opens the chooser
        // instead of the reading.
        ZodiacRepository.saveSign(ZodiacSign.LEO);
        ScreenHost host = new ScreenHost();
        ScreenHost.click(host.root.getBottomBar().getChildAt(1));
        ScreenHost.click(host.activity.findViewById(R.id.setting_icon));
        android.widget.TextView policy = host.top().getView().findViewById(R.id.setting_policy_tv);
        ScreenHost.click(policy);
        WebPageDelegate page = (WebPageDelegate) host.top();
        assertEquals(policy.getText().toString(), ((Toolbar) page.getView().findViewById(R.id.web_page_toolbar)).getTitle().toString());
        // The WebView shadow records the last URL passed to loadUrl, which must equal the site
        // address.
        assertEquals(com.module.horoscope.app.ContactInfo.websiteUrl, shadowOf(findWebView(page.getView())).getLastLoadedUrl());
    }
}
