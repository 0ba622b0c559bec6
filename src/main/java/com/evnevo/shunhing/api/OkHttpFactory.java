/*
 * Assembles the OkHttpClient.Builder used for API requests. It sets 30-second connect, read and
 * write timeouts, a disk response cache under the app cache directory, and a cookie jar that adds
 * a language cookie to each request. The builder is returned unbuilt, so a caller can still change
 * it before build().
 */
package com.evnevo.shunhing.api;

import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.util.LanguageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpFactory {

    /**
     * Overwritten on every createClientBuilder call by the check below, so its initial true has no
     * effect.
     */
    private static boolean loggingEnabled = true;

    public static OkHttpClient.Builder createClientBuilder() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        File cacheDir = new File(SHApplication.getInstance().getCacheDir(), "responses");
        Cache cache = new Cache(cacheDir, cacheSize);

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.cookieJar(new CookieJar() {
            private final HashMap<String, List<Cookie>> cookieStore = new HashMap<String, List<Cookie>>();

            // Cookies set by responses are not kept, so each request carries only the culture
            // cookie made in loadForRequest.
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                // get cookie by locale
                int locale = LanguageManager.getCurrentLanguage();
                String currentLocale;
                // Language code 1 maps to en; any other value falls back to zh-HK.
                if (locale == 1) {
                    currentLocale = "en";
                } else {
                    currentLocale = "zh-HK";
                }
                List<Cookie> cookies = new ArrayList<Cookie>();
                // hostOnlyDomain binds the cookie to the exact request host, and Cookie.Builder
                // needs a domain before build().
                Cookie cookie = new Cookie.Builder().hostOnlyDomain(url.host()).name("Abp.Localization.CultureName").value(currentLocale).build();
                cookies.add(cookie);
                return cookies;
            }
        });

        // Body logging is enabled only when the base URL is the local server address
        if ("https://api.service-host.example/api/services/".equals("http://172.16.100.227/WebApi/api/services/")) {
            loggingEnabled = true;
        } else {
            loggingEnabled = false;
        }

        if (loggingEnabled) {
            builder.addInterceptor(interceptor);
        }
        builder.cache(cache);
        return builder;
    }
}
