/*
 * Holds release details parsed from the update JSON: version code, name, changelog, short version,
 * update date and file size, plus a forced-update flag read from the changelog. A parsing failure
 * is printed, and the fields assigned before it keep their values.
 */
package app.update.check;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class VersionInfo {
    String appName;
    String changelog;
    String versionShort;
    int build; //Version code
    long fileSize;
    String updateDate;
    private boolean forced = false;

    public String getUpdateDate() {
        return updateDate;
    }

    public String getChangelog() {
        return changelog;
    }

    public String getVersionShort() {
        return versionShort;
    }


    public boolean isForced() {
        return forced;
    }

    public VersionInfo(String json) {
        parse(json);
    }

    /**
     * 解析json数据
     */
    public void parse(String json) {
        SimpleDateFormat simpleDateFormat;
        try {
            JSONObject object = new JSONObject(json);
            //Version Code
            String version = object.getString("build");
            // The build arrives as a string and must be numeric; otherwise build stays 0 and every
            // later field stays unset.
            build = Integer.valueOf(version);

            appName = object.getString("name");
            changelog = object.getString("changelog");
            versionShort = object.getString("versionShort");
            String raw_url = object.getString("installUrl");
            // A pipe after the first character marks a forced update, while one at index 0 does
            // not. All pipes are removed either way, so "Fix crash|" becomes forced with changelog
            // "Fix crash".
            forced = changelog.indexOf("|") > 0; //强制更新标志
            changelog = changelog.replace("|", "");
            // Seconds become milliseconds, and the date is formatted in the device's default time
            // zone.
            long timestamp = object.getLong("updated_at") * 1000L;
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            updateDate = simpleDateFormat.format(new Date(timestamp));
            //fileSize
            JSONObject fileObj = object.getJSONObject("binary");
            fileSize = fileObj.getLong("fsize");
            // Bytes to megabytes with two decimals; for example, 5,242,880 bytes gives "5.00MB".
            float mbSize = fileSize / (1024 * 1024f);
            String sizeStr = String.format("%.02fMB", mbSize);
            //update body
            changelog += "\n\n大小:" + sizeStr;


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
