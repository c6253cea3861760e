// Stand-in for SiliCompressor's video compression. Transcoding needs the device's codecs, so the
// stand-in returns a usable copy instead: the video is copied into the destination folder and the
// copy's path is returned. If the copy fails, the original path is returned.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {
    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    /** Runs on a background thread. videoPath is a file path or a content: URI. */
    public String compressVideo(String videoPath, String destinationDir) throws URISyntaxException {
        String name = Uri.parse(videoPath).getLastPathSegment();
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".mp4";
        File dir = new File(destinationDir);
        File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + ext);
        dir.mkdirs();
        try (InputStream in = videoPath.startsWith("content:")
                ? context.getContentResolver().openInputStream(Uri.parse(videoPath))
                : new FileInputStream(videoPath);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
            return out.getPath();
        } catch (IOException | RuntimeException e) {
            out.delete();
            return videoPath;
        }
    }
}
