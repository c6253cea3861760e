/* Stand-in for the Hyphenate chat SDK's PathUtil (stubs/sdk): the folders the chat keeps its files in. */
package com.hyphenate.util;

import android.content.Context;
import com.hyphenate.chat.EMClient;
import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    /** The image folder under the app's files folder (made on first use). */
    public File getImagePath() {
        Context context = EMClient.getInstance().getContext();
        File base = context == null ? new File(System.getProperty("java.io.tmpdir")) : context.getFilesDir();
        File dir = new File(base, "hyphenate/image");
        dir.mkdirs();
        return dir;
    }
}
