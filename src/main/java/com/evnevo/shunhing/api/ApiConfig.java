package com.evnevo.shunhing.api;

public class ApiConfig {

    public static String environmentName = "";

    public static String jsonContentType = "application/json; charset=utf-8";

    // To toggle between server
    public static boolean useProductionServer = true;

    /**
     * Evaluated once when the class loads. Changing useProductionServer afterwards does not affect
     * baseUrl. The system property "shunhing.baseUrl" points it at another server (the backend replacement).
     */
    public static final String baseUrl = System.getProperty("shunhing.baseUrl", useProductionServer ? "https://mobile.backend.example/api/services/"
            : "http://172.16.100.242/api/services/");

}
