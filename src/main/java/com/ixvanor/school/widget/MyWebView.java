/*
 * A WebView subclass that configures itself when inflated and loads HTML fragments with images
 * resized to fit. loadData parses the markup with Jsoup and stretches each img that is wider than
 * WIDTH_AUTO_MIN, or that has no usable width, to full width. It then installs a client that sends
 * clicked links to an external browser and loads the rewritten document. It mirrors
 * CommUtils.showWebView and setWebViewSeeting but leaves video tags untouched.
 */
package com.ixvanor.school.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvanor.mine.utils.StartUtils;
import com.ixvanor.mine.utils.Utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MyWebView extends WebView {
    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSeting();
    }

    /**
     * This constructor and the layout one apply initSeting; an instance built with the context
     * alone keeps the default settings.
     */
    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSeting();
    }

    /**
     * These are the same settings as CommUtils.setWebViewSeeting: JavaScript and popup windows on,
     * and the three file-access switches off.
     */
    private void initSeting() {
        WebSettings webSettings = getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setNeedInitialFocus(false);//当webview调用requestFocus时为webview设置节点
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setLoadWithOverviewMode(true);//调整到适合的大小

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        getSettings().setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * 正常加载
     */
    public void loadData(String htmlString) {
        // Unlike CommUtils.showWebView, there is no null or empty check here: a null string
        // reaches Jsoup.parse, and an empty one loads an empty document.
        Document document = Jsoup.parse(htmlString);
        Elements elements = document.getElementsByTag("img");
        if (elements.size() != 0) {
            for (Element element : elements) {
                Attributes attributes = element.attributes();
                String width_temp = attributes.get("width");
                // Example: width="50" leaves the image alone; a missing width defaults to 101,
                // which exceeds 100, so the image becomes width 100% with height auto.
                Integer width = WIDTH_DEFAULT;
                if (!TextUtils.isEmpty(width_temp)) {
                    if (Utils.matcherInt(width_temp)) {
                        width = Integer.valueOf(width_temp);
                    }
                }
                if (width > WIDTH_AUTO_MIN) {
                    element.attr("width", "100%");
                    element.attr("height", "auto");
                    element.attr("margin", "0");
                    element.attr("padding", "0");
                }
            }
        }
        // Each call replaces the previous client; link clicks go to the browser only when
        // getContext() is an Activity, otherwise returning false lets this view load them.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Context context = getContext();
                if (context == null || !(context instanceof Activity)) {
                    return false;
                }
                StartUtils.startBrowser((Activity) context, url);
                return true;

            }
        });
        // This uses a null base URL and the serialized full document, as in CommUtils.showWebView.
        loadDataWithBaseURL(null, document.toString(), "text/html", "utf-8", null);
    }

    public static final int WIDTH_AUTO_MIN = 100;
    public static final int WIDTH_DEFAULT = 101;

}
