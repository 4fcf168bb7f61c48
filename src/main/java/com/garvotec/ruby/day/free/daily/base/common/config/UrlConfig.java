package com.garvotec.ruby.day.free.daily.base.common.config;

/**
 * The server and home page addresses. Each given address is the default; the system properties
 * app.site.url, app.home.url and app.backup.home.url point them elsewhere (e.g. at a server on
 * this machine).
 */
public class UrlConfig {

    /**
     * These fields are non-final, so any code can reassign them at runtime.
     */
    public static String homeUrl = System.getProperty("app.home.url", "https://pages.example/view/app-/%E9%A6%96%E9%A1%B5");

    public static String backupHomeUrl = System.getProperty("app.backup.home.url", "https://pages.example/view/app/%E9%A6%96%E9%A1%B5");


    public static String getSiteUrl(){
        return System.getProperty("app.site.url", "http://www.site.example");
    }

}
