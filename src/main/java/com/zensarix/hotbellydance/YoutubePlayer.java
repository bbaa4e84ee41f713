/*
 * Builds a WebView in code, turns on JavaScript before any page loads, makes the WebView the whole
 * content view, and then loads YouTube's embed page for the code in the VID_ID extra.
 */
package com.zensarix.hotbellydance;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;

/** Plays the video whose code comes in the extra VID_ID, in YouTube's embed page. */
public class YoutubePlayer extends ActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        // If the extra is missing, string concatenation puts the text null at the end of the URL.
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("VID_ID"));
    }
}
