/*
 * Fetches the latest release JSON over HTTP on its own thread. When the text differs from the
 * cached copy and is non-empty, it is stored in SharedPreferences. A VersionInfo parsed from it
 * goes to the listener, while a non-200 status or an I/O error goes to onFailure. The cached text
 * is what UpdateChecker reads first on its next run, before the fresh fetch finishes.
 */
package app.update.check;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.update.config.UpdateConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class VersionFetcher extends  Thread {
    private Context context;
    private FetchListener listener;
    /**
     * The endpoint is built once per fetcher from UpdateConfig's app id and token and passed
     * through BackendSetting.url.
     */
    private String url = app.network.client.BackendSetting.url("http://api.fir.im/apps/latest/" + UpdateConfig.appId + "?api_token=" + UpdateConfig.apiToken);
    private String response;

    VersionFetcher(Context context, FetchListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod("GET");
            // Only the read timeout is set; connecting uses the connection's default timeout.
            con.setReadTimeout(3000);
            // Any other status calls onFailure.
            if (con.getResponseCode() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Line breaks are dropped, and JSON stays valid because newlines inside its
                    // strings are escaped.
                    builder.append(line);
                }
                response=new String(builder.toString().getBytes(),"utf-8");
                // With no listener the body is read but neither cached nor parsed.
                if (listener != null) {
                    SharedPreferences sph = context.getSharedPreferences(UpdateConfig.prefsName, 0);
                    String last = sph.getString(UpdateConfig.updateInfoKey, "");

                    // An empty body never overwrites an earlier cache, and apply writes
                    // asynchronously.
                    if (!response.equals(last) && !TextUtils.isEmpty(response)) {
                        sph.edit().putString(UpdateConfig.updateInfoKey, response).apply();
                    }

                    // The listener is called on this fetcher thread, even when the body fails to
                    // parse.
                    VersionInfo updateInfo = new VersionInfo(response);
                    listener.onVersion(updateInfo);
                }
                reader.close();
            } else if (listener != null) {
                listener.onFailure();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure();
            }
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

    public interface FetchListener {
        void onVersion(VersionInfo versionInfo);

        void onFailure();
    }
}
