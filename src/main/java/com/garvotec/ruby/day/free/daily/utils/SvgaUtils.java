package com.garvotec.ruby.day.free.daily.utils;

import android.content.res.AssetManager;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.d_2;
import com.opensource.svgaplayer.f;
import com.opensource.svgaplayer.m;

import java.io.IOException;
import java.io.InputStream;

public class SvgaUtils {

    /**
     * svga 播放
     */
    public static void loadSvgaFromAssets(String racingStart, SVGAImageView bureauBackSvga) {
        // Get the AssetManager instance
        AssetManager assetManager = MoneyApplication.getAppContext()
                .getAssets();

        try {
            // Open the SVGA file from assets
            InputStream inputStream = assetManager.open(racingStart);

            f svgaParser = new f(MoneyApplication.getAppContext());
            svgaParser.a(inputStream, "", new f.b_2() {
                @Override
                public void a(m videoItem) {
                    d_2 drawable = new d_2(videoItem);
                    bureauBackSvga.setImageDrawable(drawable);
                    bureauBackSvga.a();
                }

                @Override
                public void a() {

                }
            }, true);
        } catch (IOException ignored) {

        }
    }
}
