package com.garvotec.ruby.day.free.daily.ads.mopub.placeholder;

/**
 * 该文件夹占位类
 */
public class PlaceholderAdA {
}
