/*
 * Static helpers shared by screens: a bottom dialog built from a DialogViewHolder, login and
 * visitor gates, choosing a usable path from a picked LocalMedia and turning a list into multipart
 * parts, opening a preview from URL strings, and showing HTML in a WebView. showWebView applies
 * setWebViewSeeting, then rewrites img and video tags with Jsoup so wide media fit the screen. It
 * then installs a client that sends link clicks to an external browser, and only after that loads
 * the markup. The class holds no state; login state is read from SysInfo.
 */
package com.ixvanor.school.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.luck.picture.lib.entity.LocalMedia;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.RequestBodyUtils;
import com.ixvanor.mine.utils.StartUtils;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.DialogViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.common.PicturePreviewActivity;
import com.ixvanor.school.activity.start.LoginActivity;
import com.ixvanor.school.common.SysInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CommUtils {
    /**
     * The holder builds the content view and receives the dialog so its own code can reach it; the
     * window is pinned to the bottom edge at full width before show() is called.
     */
    public static void showBottomDialog(Context context, DialogViewHolder holder) {
        final Dialog dialog = new Dialog(context, R.style.dialog_bottom);
        View view = holder.initViewHolder(context);
        dialog.setContentView(view);
        holder.setDialog(dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.horizontalMargin = 100f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        dialog.show();
    }

    /**
     * Returns false after opening LoginActivity when SysInfo reports no login, so callers should
     * stop on false; a logged-in user gets true with no side effect.
     */
    public static boolean isLogin(Activity activity) {
        if (!SysInfo.isLogin()) {
            IntentUtils.startActivity(activity, LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * @return 游客身份返回true，否则返回false
     */
    public static boolean isLoginVisitor() {
        // A true result, which follows a short toast, means the caller should refuse the feature.
        if (SysInfo.isVisitor()) {
            ToastUtils.showShort("游客身份不能使用此功能!");
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取图片路径，自动判断是裁剪图，还是压缩图，
     */
    public static String getPicturePath(LocalMedia media) {
        // Priority: null gives an empty string, then a non-empty network path, then the crop path
        // if cut but not compressed, then the compress path whenever compressed, else the original
        // path. Example: an item both cut and compressed returns the compress path, not the crop
        // path.
        if (media == null) {
            return "";
        }
        if (!TextUtils.isEmpty(media.getNetPath())) {
            return media.getNetPath();
        }

        String path = "";
        if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            path = media.getCompressPath();
        } else {
            if (!TextUtils.isEmpty(media.getPath()))
                path = media.getPath();
        }
        return path;
    }

    /**
     * Returns null, not an empty list, for a null or empty input. Parts are keyed img0, img1 and
     * so on in list order, which the LinkedHashMap keeps, and each part reads only the compress
     * path.
     */
    public static List<MultipartBody.Part> creatPicturePartList(List<LocalMedia> mediaList) {
        if (Utils.isEmptyList(mediaList)) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < mediaList.size(); i++) {
            map.put("img" + i, mediaList.get(i).getCompressPath());
        }
        return RequestBodyUtils.files(map).parts();
    }


    /**
     * Every URL becomes a LocalMedia with the same mime type value; index is passed on to the
     * preview unchecked.
     */
    public static void startPreview(Activity context, List<String> data, int index) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (String url : data) {
            LocalMedia media = new LocalMedia();
            media.setPath(url);
            media.setMimeType(1);
            list.add(media);
        }
        PicturePreviewActivity.start(context, list, index);
    }

    /**
     * Used by showWebView: a missing or unparsable img width counts as WIDTH_DEFAULT, just above
     * WIDTH_AUTO_MIN, so such images are stretched.
     */
    public static final int WIDTH_AUTO_MIN = 100;
    public static final int WIDTH_DEFAULT = 101;

    /**
     * A null view is ignored. JavaScript and popup windows are turned on while the three
     * file-access switches are turned off.
     */
    public static void setWebViewSeeting(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setNeedInitialFocus(false);//当webview调用requestFocus时为webview设置节点
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setLoadWithOverviewMode(true);//调整到适合的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    public static void showWebView(WebView webView, String htmlString) {
        if (webView == null || TextUtils.isEmpty(htmlString)) {
            return;
        }
        setWebViewSeeting(webView);
        Document document = Jsoup.parse(htmlString);
        Elements elements = document.getElementsByTag("img");
        if (elements.size() != 0) {
            for (Element element : elements) {

                Attributes attributes = element.attributes();
                String width_temp = attributes.get("width");
                // Example: width="80" is left alone; width="600", or no width at all (counted as
                // 101), becomes width 100% with height auto.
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

        Elements videoElements = document.getElementsByTag("video");
        if (videoElements.size() != 0) {
            for (Element element : videoElements) {
                element.attr("width", "100%");
                element.attr("height", "auto");
                element.attr("margin", "0");
                element.attr("padding", "0");
            }
        }
        // Returning true keeps clicked links out of this view; if the view's context is not an
        // Activity, returning false lets the view load the URL itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Context context = webView.getContext();
                if (context == null || !(context instanceof Activity)) {
                    return false;
                }
                StartUtils.startBrowser((Activity) context, url);
                return true;
            }
        });
        // The whole parsed document is serialized, so a fragment arrives wrapped in html and body
        // tags.
        webView.loadDataWithBaseURL(null, document.toString(), "text/html", "utf-8", null);
    }

}
