// Plain stand-in for the payment page (billing) that WVJBWebView would show for a URL containing
// /Payment/ShowHostedCheckout; the page and its payment service are not rebuilt. It shows a short
// notice and answers UNPAID: it calls the app's "payCompletion" handler with "false", later on the
// main thread as the page's script would. Only a test's own call to approveNextPayment() makes the
// next page load answer "true" (once). The page's "cancelCallback" handler answers by calling the
// app's "cancelPayment" handler.
package wendu.webviewjavascriptbridge;

import android.os.Handler;
import android.os.Looper;

public class HostedCheckoutPage {

    private static final String CHECKOUT_PATH = "/Payment/ShowHostedCheckout";
    private static final String NOTICE = "<html><body><p>The payment service is not connected."
            + " No payment is made.</p></body></html>";

    private static boolean approveNext;

    /** Test hook: the next checkout page loaded answers paid, once. */
    public static synchronized void approveNextPayment() {
        approveNext = true;
    }

    private static synchronized boolean takeApproval() {
        boolean approved = approveNext;
        approveNext = false;
        return approved;
    }

    static boolean isCheckoutUrl(String url) {
        return url != null && url.contains(CHECKOUT_PATH);
    }

    private static final WVJBWebView.WVJBResponseCallback IGNORE_RESPONSE = new WVJBWebView.WVJBResponseCallback() {
        @Override
        public void onResult(Object data) {
        }
    };

    private final WVJBWebView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    HostedCheckoutPage(WVJBWebView view) {
        this.view = view;
    }

    void load(String url) {
        view.loadDataWithBaseURL(url, NOTICE, "text/html", "utf-8", url);
        final String paid = takeApproval() ? "true" : "false";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.dispatchToHandler("payCompletion", paid, IGNORE_RESPONSE);
            }
        });
    }

    void onCall(String handlerName, Object data, final WVJBWebView.WVJBResponseCallback callback) {
        if (!"cancelCallback".equals(handlerName)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                view.dispatchToHandler("cancelPayment", "cancel", IGNORE_RESPONSE);
                if (callback != null) {
                    callback.onResult("cancelled");
                }
            }
        });
    }
}
