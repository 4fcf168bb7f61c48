/** A plain stand-in for the SVGA player's SVGAParser (an animation renderer, not served here): reads the file and reports on the main thread whether it could. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    /** A readable, non-empty stream completes; anything else is an error. The cache key is not used. */
    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        byte[] data = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException | RuntimeException e) {
            data = null;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        final SVGAVideoEntity entity = data != null && data.length > 0 ? new SVGAVideoEntity() : null;
        mainHandler.post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }
}
