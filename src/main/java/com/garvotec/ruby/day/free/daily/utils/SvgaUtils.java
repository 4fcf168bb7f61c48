/*
 * Plays an SVGA animation stored in the app's assets. The file at the given asset path is opened
 * and parsed by SVGAParser. On success the result is wrapped in an SVGADrawable, set on the given
 * view and started.
 */
package com.garvotec.ruby.day.free.daily.utils;

import android.content.res.AssetManager;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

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

        // A missing asset throws IOException, which is ignored, so nothing plays and the view
        // keeps its current drawable; a parse failure reaches the empty onError with the same
        // result.
        try {
            // Open the SVGA file from assets
            InputStream inputStream = assetManager.open(racingStart);

            SVGAParser svgaParser = new SVGAParser(MoneyApplication.getAppContext());
            // The final true asks the parser to close the input stream itself once parsing ends.
            svgaParser.parse(inputStream, "", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    bureauBackSvga.setImageDrawable(drawable);
                    bureauBackSvga.startAnimation();
                }

                @Override
                public void onError() {

                }
            }, true);
        } catch (IOException ignored) {

        }
    }
}
