package com.jc56.mall;

import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.core.App;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.PrefsUtils;
import com.jc56.mall.utils.RequestSigner;
import com.zengcanxiang.network.NetWorkUtil;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import mallserver.MallServer;

/**
 * The app as the tests start it: a freshly seeded mall server stand-in on a free port of this
 * machine, the app's host pointed at it, and the seeded user saved as the signed-in one.
 */
public class TestApp extends App {

    public static MallServer server;

    @Override
    public void onCreate() {
        try {
            // Robolectric creates a new application for each test while the static server lives
            // on. The previous server is stopped so each test gets fresh seed data.
            if (server != null) {
                server.stop();
            }
            // Port 0 lets the system pick a free port.
            server = MallServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The host is set before super.onCreate, so it is in place before the app starts.
        System.setProperty("mall.server", "http://127.0.0.1:" + server.getPort() + "/");
        PrefsUtils.init(this);
        PrefsUtils.putString(KEY_USER, "{\"userId\":\"1001\",\"userName\":\"jcmall\",\"handPhone\":\"13800138000\"}");
        super.onCreate();
    }

    /**
     * Sends one request to the stand-in, as another screen would, and waits for its success.
     * Returns its resultInfo.
     */
    public static String post(String url, String params) {
        // The callback hands back its result through this one-element array.
        String[] info = new String[1];
        NetWorkUtil.post(url, RequestSigner.signString(params), "test", new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean bean) {
                // A refused answer or an error leaves info empty, so the wait below ends in its
                // ten-second AssertionError.
                if (bean.isResult()) {
                    info[0] = bean.getResultInfo();
                }
            }

            @Override
            public void onError(RequestError error) {
            }
        });
        Wait.until(() -> info[0] != null);
        return info[0];
    }

    /**
     * Runs a step with the app's host pointed at a closed port of this machine, and waits for its
     * error toast.
     */
    public static void offline(Runnable step) {
        String host = System.getProperty("mall.server");
        // Port 1 is closed, so requests fail and toast their error.
        System.setProperty("mall.server", "http://127.0.0.1:1/");
        // This clears earlier toasts, so one from before the step cannot end the wait.
        ShadowToast.reset();
        step.run();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        System.setProperty("mall.server", host);
    }
}
