package com.jc56.mall.core;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jc56.mall.MallEventSubscriberIndex;
import com.jc56.mall.bean.UserBean;
import com.jc56.mall.bean.VersionBean;
import com.jc56.mall.core.activity.HomeActivity;
import com.jc56.mall.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The application. Sign-in is not part of this app: the signed-in user is read at start from the
 * prefs (PrefsUtils, file "jcMall") under the key "user" ({@link #KEY_USER}) as the fastjson text
 * of a UserBean, e.g. PrefsUtils.putString("user", JSON.toJSONString(user)) before the app starts.
 */
public class App extends Application {

    public static final String KEY_USER = "user";

    private UserBean user;
    private VersionBean version;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the read of KEY_USER below, which goes through PrefsUtils.
        PrefsUtils.init(this);
        try {
            // The generated index lets EventBus find subscribers without reflection. It has to be
            // installed before any code calls EventBus.getDefault().
            EventBus.builder().addIndex(new MallEventSubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // Already installed by an earlier App in this process (tests create one per test).
        }
        // Read only once, at start. A user saved after onCreate is not seen until the process
        // starts again.
        String json = PrefsUtils.getString(KEY_USER);
        if (!TextUtils.isEmpty(json)) {
            user = JSON.parseObject(json, UserBean.class);
        }
    }

    /**
     * The signed-in user, or null when none is saved.
     */
    public UserBean getUser() {
        return user;
    }

    /**
     * The newest version the update check returned, or null before a check.
     */
    public VersionBean getVersion() {
        return version;
    }

    public void setVersion(VersionBean version) {
        this.version = version;
    }

    /**
     * Id of the running update download, -1 when there is none.
     */
    public long getDownloadId() {
        return HomeActivity.downloadId;
    }
}
