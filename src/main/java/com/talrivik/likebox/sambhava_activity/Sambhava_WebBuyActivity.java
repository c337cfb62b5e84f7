package com.talrivik.likebox.sambhava_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrivik.likebox.R;

/**
 * Web purchase page: shows the payment link in a WebView. "Done" in the menu, or back, returns to
 * the coins tab, which then checks the premium state again.
 */
public class Sambhava_WebBuyActivity extends AppCompatActivity {

    /**
     * Callers start it with this intent. The page address travels as the "url" extra, which
     * onCreate reads.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, Sambhava_WebBuyActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sambhava_activity_web_buy);
        WebView webView = (WebView) findViewById(R.id.web_buy);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sambhava_webview_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.web_done) {
            // Done reports RESULT_OK. Back leaves the default RESULT_CANCELED, so the caller can
            // tell the two apart.
            setResult(RESULT_OK);
            finish();
            return true;
        }
        // Other items, such as the home arrow, get the default handling.
        return super.onOptionsItemSelected(item);
    }
}
