package com.garvotec.ruby.day.free.daily.base.common.config;

public class UrlConfig {

    /**
     * These fields are non-final, so any code can reassign them at runtime.
     */
    public static String homeUrl = "https://pages.example/view/app-/%E9%A6%96%E9%A1%B5";

    public static String backupHomeUrl = "https://pages.example/view/app/%E9%A6%96%E9%A1%B5";


    public static String getSiteUrl(){
        return "http://www.site.example";
    }

}
