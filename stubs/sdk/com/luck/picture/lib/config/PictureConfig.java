// Stand-in for PictureSelector 2.x PictureConfig: the request code and selection modes the app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** Request code the app passes to forResult and matches in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;

    /** Intent extra holding the picked media (ArrayList of LocalMedia). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
