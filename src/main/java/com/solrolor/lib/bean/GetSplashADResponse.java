package com.solrolor.lib.bean;

public class GetSplashADResponse {
    public static String decode(Object obj) {
        return (String) obj;
    }
}
