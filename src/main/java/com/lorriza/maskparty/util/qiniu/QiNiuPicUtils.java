package com.lorriza.maskparty.util.qiniu;

import com.lorriza.maskparty.api.Api;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.UrlSafeBase64;

import org.json.JSONObject;

import java.net.URI;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Upload of pictures and videos to the storage host, which is the server named by the setting
 * Api.HOST_PROPERTY (the stand-in server on this machine by default).
 */
public class QiNiuPicUtils {
    private static final String ACCESS_KEY = "maskparty";
    private static final String SECRET_KEY = "maskparty-upload";
    private static final String BUCKET = "maskparty";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * An upload manager that posts to the storage host over http (or https, as the setting says).
     * The SDK's own upload statistics, which it would send to its maker's log host, are switched off.
     */
    public static UploadManager initManager() {
        Config.isRecord = false;
        Config.isUpload = false;
        URI server = URI.create(System.getProperty(Api.HOST_PROPERTY, Api.DEFAULT_HOST));
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{server.getAuthority()}))
                .useHttps("https".equals(server.getScheme()))
                .build();
        return new UploadManager(config);
    }

    /**
     * An upload token for the bucket, valid for an hour: "accessKey:sign:policy", where policy is
     * the URL-safe Base64 of {"scope":bucket,"deadline":seconds} and sign the URL-safe Base64 of its
     * HMAC-SHA1 under the secret key.
     */
    public static String getQiNiuToken() {
        try {
            JSONObject policy = new JSONObject();
            policy.put("scope", BUCKET);
            policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
            String encodedPolicy = UrlSafeBase64.encodeToString(policy.toString());
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(UTF_8), "HmacSHA1"));
            String sign = UrlSafeBase64.encodeToString(mac.doFinal(encodedPolicy.getBytes(UTF_8)));
            return ACCESS_KEY + ":" + sign + ":" + encodedPolicy;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new storage key: 1 for a picture ("img/....jpg"), 2 for a video ("video/....mp4").
     */
    public static String getImgUrlVal(int type) {
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        return type == 2 ? "video/" + name + ".mp4" : "img/" + name + ".jpg";
    }
}
