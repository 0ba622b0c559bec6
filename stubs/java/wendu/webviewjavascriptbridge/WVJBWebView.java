// Stands in for the WebViewJavascriptBridge library's WVJBWebView (no registry serves it).
// Working replacement, own code: a WebView that keeps the Java handlers registered by name and
// hands them what the page sends. A page sends through the JavaScript object WVJBInterface
// (WVJBInterface.callHandler(name, data)); callHandler(name, data, callback) calls the page's
// function window.WVJBHandlers[name](data) and returns its result to the callback.
// The payment page (URL with /Payment/ShowHostedCheckout) is billing and is not rebuilt: such a
// URL is answered by the plain stand-in HostedCheckoutPage instead of being loaded.
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WVJBWebView extends WebView {

    public interface WVJBResponseCallback<T> {
        void onResult(T data);
    }

    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HostedCheckoutPage checkoutPage;
    private boolean destroyed;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addJavascriptInterface(new PageInterface(), "WVJBInterface");
    }

    public <T, R> void registerHandler(String handlerName, WVJBHandler<T, R> handler) {
        handlers.put(handlerName, handler);
    }

    public <T> void callHandler(String handlerName, Object data, final WVJBResponseCallback<T> callback) {
        if (checkoutPage != null) {
            checkoutPage.onCall(handlerName, data, callback);
            return;
        }
        String name = JSONObject.quote(handlerName);
        String arg = data == null ? "null" : JSONObject.quote(data.toString());
        evaluateJavascript("(window.WVJBHandlers && window.WVJBHandlers[" + name + "])"
                + " ? window.WVJBHandlers[" + name + "](" + arg + ") : null", new ValueCallback<String>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onReceiveValue(String value) {
                if (callback != null) {
                    ((WVJBResponseCallback) callback).onResult(value);
                }
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        if (HostedCheckoutPage.isCheckoutUrl(url)) {
            checkoutPage = new HostedCheckoutPage(this);
            checkoutPage.load(url);
        } else {
            checkoutPage = null;
            super.loadUrl(url);
        }
    }

    /**
     * Hands what the page sends to the handler registered under that name, on the main thread.
     * Nothing is handed on once the view is destroyed.
     */
    @SuppressWarnings("unchecked")
    void dispatchToHandler(String handlerName, Object data, WVJBResponseCallback callback) {
        WVJBHandler handler = handlers.get(handlerName);
        if (!destroyed && handler != null) {
            handler.handler(data, callback);
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }

    private class PageInterface {

        @JavascriptInterface
        public void callHandler(final String handlerName, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchToHandler(handlerName, data, null);
                }
            });
        }
    }
}
