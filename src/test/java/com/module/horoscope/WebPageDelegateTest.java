package com.module.horoscope;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.abtest.AppContextHolder;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)

@LooperMode(LooperMode.Mode.PAUSED)
public class WebPageDelegateTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void thePolicyLinkOfTheSettingsOpensTheSite() {
        com.module.horoscope.main.setting.SettingDelegate settings = new com.module.horoscope.main.setting.SettingDelegate();
        HoroTestHost host = HoroTestHost.start(settings);
        android.widget.TextView policy = settings.getView().findViewById(R.id.setting_policy_tv);
        policy.performClick();
        HoroTestHost.idle();
        WebPageDelegate page = (WebPageDelegate) host.top();
        assertEquals(policy.getText().toString(), ((Toolbar) page.getView().findViewById(R.id.web_page_toolbar)).getTitle().toString());
        assertEquals(com.module.horoscope.app.ContactInfo.websiteUrl, shadowOf(findWebView(page.getView())).getLastLoadedUrl());
    }

    @Test
    public void showsTheTitleAndLoadsTheUrlOfItsArguments() {
        WebPageDelegate page = WebPageDelegate.newInstance("Privacy policy", "http://articles.example/leo-1.html");
        HoroTestHost.start(page);
        Toolbar toolbar = page.getView().findViewById(R.id.web_page_toolbar);
        assertEquals("Privacy policy", toolbar.getTitle().toString());
        WebView web = findWebView(page.getView().findViewById(R.id.web_page_content_layout));
        assertEquals("http://articles.example/leo-1.html", shadowOf(web).getLastLoadedUrl());
    }
}
