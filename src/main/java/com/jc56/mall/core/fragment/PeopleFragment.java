/*
 * Drives the personal-center screen: it shows the current user's name, avatar and four order-count
 * badges, opens order and account screens on tap, and runs a version check that can lead to
 * downloading and installing a newer package. The parent fragment's hooks find the views, tile the
 * background and grey out the update label when no version is stored or it matches the built-in
 * version string. Both refreshData and refreshUserInfo end in bindUserInfo; the latter first
 * merges server counts into the shared user object. The update path runs onClick → checkAppUpdate
 * → showUpdateDialog → downloadApp, which first tries a matching package already in the public
 * downloads folder through installApkIfExists and hasAppSignature, and otherwise enqueues a
 * download with the system DownloadManager.
 */
package com.jc56.mall.core.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.base.ParentFragment;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.UserBean;
import com.jc56.mall.bean.VersionBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.core.activity.AboutActivity;
import com.jc56.mall.core.activity.AddressHomeActivity;
import com.jc56.mall.core.activity.HomeActivity;
import com.jc56.mall.core.activity.OrderActivity;
import com.jc56.mall.core.activity.SetupActivity;
import com.jc56.mall.core.activity.StarActivity;
import com.jc56.mall.utils.ActivityStack;
import com.jc56.mall.utils.ImageUtils;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.jc56.mall.view.ConfirmDialog;
import com.zengcanxiang.network.NetWorkUtil;

import java.io.File;
import java.util.Arrays;

import lib.homhomlib.design.SlidingLayout;

/**
 * 个人中心主界面
 */
public class PeopleFragment extends ParentFragment implements View.OnClickListener {

    /**
     * Taken from the application in initData and replaced by the server reply in checkAppUpdate;
     * showUpdateDialog and downloadApp read it, so they rely on a check having filled it.
     */
    private VersionBean versionBean;
    private UserBean userBean;
    /**
     * Kept as a field so downloadApp can dismiss it after enqueueing; a new dialog is built on
     * each successful check.
     */
    private ConfirmDialog confirmDialog;

    /**
     * onClick maps these to order tabs: payment 1, deliver 2, receipt 3, evaluate 4.
     */
    private BGABadgeLinearLayout orderPaymentBadge, orderDeliverBadge, orderReceiptBadge, orderEvaluateBadge;//4个角标
    private RelativeLayout aboutLayout, orderLayout, starLayout, addressLayout;//4个跳转位置
    private RelativeLayout setupLayout, updateAppLayout;
    private RelativeLayout headLayout;//头像位置
    private ImageView headImage;//头像
    private TextView userNameText;//姓名
    private TextView updateText;
    private SlidingLayout slidingLayout;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_home_people;
    }

    @Override
    public void refreshData() {
        // Uses the cached user without a network call; bindUserInfo dereferences userBean with no
        // null check, so a user must be present.
        userBean = application.getUser();
        bindUserInfo();
    }

    @Override
    public void initViews() {
        orderPaymentBadge = (BGABadgeLinearLayout) findViewById(R.id.fragment_people_order_payment);
        orderDeliverBadge = (BGABadgeLinearLayout) findViewById(R.id.fragment_people_order_deliver_goods);
        orderReceiptBadge = (BGABadgeLinearLayout) findViewById(R.id.fragment_people_order_receipt_of_goods);
        orderEvaluateBadge = (BGABadgeLinearLayout) findViewById(R.id.fragment_people_order_evaluate);
        aboutLayout = (RelativeLayout) findViewById(R.id.fragment_people_about);
        orderLayout = (RelativeLayout) findViewById(R.id.fragment_people_order_layout);
        starLayout = (RelativeLayout) findViewById(R.id.fragment_people_star);
        addressLayout = (RelativeLayout) findViewById(R.id.fragment_people_address);
        setupLayout = (RelativeLayout) findViewById(R.id.fragment_people_setup);
        updateAppLayout = (RelativeLayout) findViewById(R.id.fragment_people_update_app);
        headImage = (ImageView) findViewById(R.id.fragment_people_user_img);
        userNameText = (TextView) findViewById(R.id.fragment_people_user_name);
        headLayout = (RelativeLayout) findViewById(R.id.fragment_people_head_layout);
        slidingLayout = (SlidingLayout) findViewById(R.id.fragment_people_sliding_layout);
        updateText = (TextView) findViewById(R.id.fragment_people_update_text);
    }

    @Override
    public void initData() {
        // The backdrop is tiled in both directions rather than stretched, with dithering enabled.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.backdrop_people);
        BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
        bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bd.setDither(true);
        slidingLayout.setBackground(bd);
        versionBean = application.getVersion();
        // Only the "already latest" state is set here; any other stored version leaves the label
        // unchanged. A stored version equal to the literal build string counts as current.
        if (versionBean == null || versionBean.getAppNo().equals("1.1.11")) {
            updateText.setText("已是最新版本");
            updateText.setTextColor(ContextCompat.getColor(context, R.color.app_gray_text));
        }
    }

    @Override
    public void setListeners() {
        orderPaymentBadge.setOnClickListener(this);
        orderDeliverBadge.setOnClickListener(this);
        orderReceiptBadge.setOnClickListener(this);
        orderEvaluateBadge.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        starLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        setupLayout.setOnClickListener(this);
        updateAppLayout.setOnClickListener(this);

        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 从服务器刷新用户信息及订单角标
     */
    public void refreshUserInfo() {
        // Returns without sending a request when the application reference or the cached user is
        // null.
        if (application == null) return;
        userBean = application.getUser();
        if (userBean == null) return;
        JSONObject object = new JSONObject();
        object.put("userId", userBean.getUserId());
        // The body is signed before posting and TAG is passed along with the request.
        NetWorkUtil.post(ApiUrls.baseInfoUrl, RequestSigner.sign(object), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean resultMsgBean) {
                if (resultMsgBean.isResult()) {
                    // The result info is a JSON string; fastjson's getIntValue gives 0 for a
                    // missing field, which bindUserInfo turns into a hidden badge. The setters
                    // change the user object held by the application, so later reads of it see the
                    // new counts.
                    JSONObject object = JSON.parseObject(resultMsgBean.getResultInfo());
                    userBean.setPictUrl(object.getString("pictUrl"));
                    userBean.setShopCartNum(object.getIntValue("shopCartNum"));
                    userBean.setWaitEvaluateNum(object.getIntValue("waitEvaluateNum"));
                    userBean.setWaitPayNum(object.getIntValue("waitPayNum"));
                    userBean.setWaitReceiveNum(object.getIntValue("waitReceiveNum"));
                    userBean.setWaitSendNum(object.getIntValue("waitSendNum"));
                    bindUserInfo();
                }
            }

            // On error the values already bound stay on screen.
            @Override
            public void onError(RequestError error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // One OrderActivity intent is built up front and started only for the five order entries;
        // the index extra picks the tab, e.g. the receipt badge opens tab 3 and the whole order
        // row opens tab 0.
        Intent intent = new Intent(context, OrderActivity.class);
        switch (v.getId()) {
            case R.id.fragment_people_order_payment:
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.fragment_people_order_deliver_goods:
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
            case R.id.fragment_people_order_receipt_of_goods:
                intent.putExtra("index", 3);
                startActivity(intent);
                break;
            case R.id.fragment_people_order_evaluate:
                intent.putExtra("index", 4);
                startActivity(intent);
                break;
            case R.id.fragment_people_order_layout:
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case R.id.fragment_people_star:
                openActivity(StarActivity.class);
                break;
            case R.id.fragment_people_address:
                openActivity(AddressHomeActivity.class);
                break;
            case R.id.fragment_people_setup:
                openActivity(SetupActivity.class);
                break;
            case R.id.fragment_people_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.fragment_people_update_app:
                //已有下载任务时不再重复检测
                if (application.getDownloadId() != -1) {
                    ToastUtils.showToast(context, "下载中,请稍候");
                    return;
                }
                checkAppUpdate();
                break;
        }
    }

    /**
     * 检测更新
     */
    private void checkAppUpdate() {
        JSONObject object = new JSONObject();
        // The running version is sent as a literal with system type "1"; any successful result is
        // handled as a newer version being available.
        object.put("appNo", "1.1.11");
        object.put("sysType", "1");
        NetWorkUtil.post(ApiUrls.updateAppUrl, RequestSigner.sign(object), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean resultMsgBean) {
                if (resultMsgBean.isResult()) {
                    // The reply is stored on the application so a later initData sees it, then the
                    // dialog opens and the label turns red. A failed result shows the server's
                    // reason as a toast instead.
                    versionBean = resultMsgBean.getResultInfo(VersionBean.class);
                    application.setVersion(versionBean);
                    //弹窗提示更新
                    showUpdateDialog();
                    //更新红字提醒
                    updateText.setText(R.string.toast_update_app_remind);
                    updateText.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
                } else {
                    ToastUtils.showToast(context, resultMsgBean.getReason());
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(context, error.getErrorMessage());
            }
        });
    }

    /**
     * 提醒升级弹窗
     */
    private void showUpdateDialog() {
        // Both button texts are set here, but only the confirm button is wired, to downloadApp.
        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setText(R.string.toast_update_app_dialog_title);
        confirmDialog.setLeftText(R.string.toast_update_app_dialog_left);
        confirmDialog.setRightText(R.string.toast_update_app_dialog_right);
        confirmDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadApp();
            }
        });
        //强制更新
        if (versionBean.isForceUpdate()) confirmDialog.setForceMode();
        confirmDialog.show();
    }

    /**
     * 下载最新的版本
     */
    private void downloadApp() {
        // The file name embeds the version, e.g. version 1.2.0 gives newApp-1.2.0.apk, so a
        // package already saved for that version is found by name and installed instead of fetched
        // again.
        String appName = "newApp-" + versionBean.getAppNo() + ".apk";
        if (!installApkIfExists(appName, true)) {
            // Otherwise the server-relative path from the version reply is appended to the shop
            // host. The file is saved into the public Downloads folder under the same name, where
            // installApkIfExists looks. Roaming is disallowed and the system notification stays
            // visible while downloading.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://shop.example:8888/" + versionBean.getAppUrl()));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle("下载");
            request.setDescription("优选商城正在下载");
            request.setAllowedOverRoaming(false);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, appName);
            request.setMimeType("application/vnd.android.package-archive");
            //接收下载ID
            HomeActivity.downloadId = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            // The dialog is dismissed only on the enqueue path; when an existing package is
            // installed, exitApp is called instead.
            confirmDialog.dismiss();
        }
    }

    /**
     * 绑定用户信息
     */
    private void bindUserInfo() {
        // The avatar URL is the host plus the server-relative picture path, with the default
        // portrait as both placeholder and error image. Each badge shows its count only when
        // positive and is hidden otherwise, e.g. waitPayNum 3 shows "3" on the payment badge,
        // while 0 hides it.
        userNameText.setText(userBean.getUserName());
        ImageUtils.loadImage(context, "http://shop.example:8888/" + userBean.getPictUrl(), headImage, R.drawable.icon_default_head_portrait, R.drawable.icon_default_head_portrait);
        if (userBean.getWaitPayNum() > 0) orderPaymentBadge.showTextBadge(userBean.getWaitPayNum() + "");
        else orderPaymentBadge.hiddenBadge();
        if (userBean.getWaitSendNum() > 0) orderDeliverBadge.showTextBadge(userBean.getWaitSendNum() + "");
        else orderDeliverBadge.hiddenBadge();
        if (userBean.getWaitReceiveNum() > 0) orderReceiptBadge.showTextBadge(userBean.getWaitReceiveNum() + "");
        else orderReceiptBadge.hiddenBadge();
        if (userBean.getWaitEvaluateNum() > 0) orderEvaluateBadge.showTextBadge(userBean.getWaitEvaluateNum() + "");
        else orderEvaluateBadge.hiddenBadge();
    }

    /**
     * 下载目录中已有与本应用包名及签名一致的安装包时按需启动安装并退出应用,返回该安装包是否存在
     */
    private boolean installApkIfExists(String appName, boolean install) {
        // Looks only in the public Downloads folder, where downloadApp saves. A missing file
        // returns false. A file whose package name or signatures differ from this app is deleted
        // and reported absent, so downloadApp fetches it again.
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(appDir, appName);
        if (!file.exists()) return file.exists();
        if (!hasAppSignature(file)) {
            file.delete();
            return false;
        }
        // With install true, the package goes to the system installer through a file URI in a new
        // task, and then ActivityStack's exitApp is called.
        if (install) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
            startActivity(intent);
            ActivityStack.getInstance().exitApp();
        }
        // Checks existence again, so the result reflects the file after the installer hand-off.
        return file.exists();
    }

    /**
     * 安装包的包名与签名是否与当前应用一致
     */
    private boolean hasAppSignature(File file) {
        PackageManager pm = context.getPackageManager();
        // Reads the archive's package info with signatures; a null result, missing signatures or a
        // different package name fails at once.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            // Compares against this installed app's own signatures; Arrays.equals needs the same
            // count in the same order with each Signature equal. A NameNotFoundException counts as
            // a mismatch.
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }
}
