/** A small replacement for the Glide WebP integration's module (not served here, and native): has Glide decode WebP streams into a WebpDrawable; the manifest names it as a GlideModule. */
package com.bumptech.glide.integration.webp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Registers a WebP decoder that only decodes the first frame, at full size, through BitmapFactory.
 * The library's module decodes every frame with native libwebp, so animated WebP plays there.
 */
public class WebpGlideLibraryModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        final ResourceDecoder<InputStream, WebpDrawable> streamDecoder = new ResourceDecoder<InputStream, WebpDrawable>() {
            /** A WebP file starts with "RIFF", four length bytes and "WEBP". */
            @Override
            public boolean handles(InputStream source, Options options) throws IOException {
                byte[] header = new byte[12];
                int read = 0;
                while (read < header.length) {
                    int n = source.read(header, read, header.length - read);
                    if (n < 0) {
                        return false;
                    }
                    read += n;
                }
                String text = new String(header, "US-ASCII");
                return text.startsWith("RIFF") && text.endsWith("WEBP");
            }

            @Override
            public Resource<WebpDrawable> decode(InputStream source, int width, int height, Options options) {
                // Width and height are ignored here, so the image is never sampled down, unlike
                // the library's decoder, which sizes it to fit them.
                Bitmap firstFrame = BitmapFactory.decodeStream(source);
                return firstFrame == null ? null : new SimpleResource<>(new WebpDrawable(firstFrame));
            }
        };
        registry.prepend(InputStream.class, WebpDrawable.class, streamDecoder);
        // Files and byte arrays reach the decoders as a ByteBuffer first.
        registry.prepend(ByteBuffer.class, WebpDrawable.class, new ResourceDecoder<ByteBuffer, WebpDrawable>() {
            @Override
            public boolean handles(ByteBuffer source, Options options) throws IOException {
                return streamDecoder.handles(ByteBufferUtil.toStream(source), options);
            }

            @Override
            public Resource<WebpDrawable> decode(ByteBuffer source, int width, int height, Options options) throws IOException {
                return streamDecoder.decode(ByteBufferUtil.toStream(source), width, height, options);
            }
        });
    }
}
