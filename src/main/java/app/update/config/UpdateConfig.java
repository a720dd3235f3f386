package app.update.config;

/**
 * Mutable static settings shared by the update code: the credentials for the version lookup, the
 * SharedPreferences file and key for the cached JSON, and the APK download URL.
 */
public class UpdateConfig {
    public static String apiToken = ""; //fir.im apitoken
    public static String appId = "";
    public static String updateInfoKey = "cache_update_date"; //更新信息的Json String
    public static String prefsName = "ztjs_cache"; //保存更新信息的SharedPreferences
    public static String apkUrl = app.network.client.BackendSetting.url("http://www.downloads.example/update/android/ztjs_android.apk");
}
