/*
 * Turns a raw HTTP response into a parsed ResultMsgBean for subclasses, and can show a dialog for
 * the length of a request. The final onSucceed(HttpResponse) cleans the body, parses it with
 * fastjson and passes the bean to the abstract onSucceed. A body that fails to parse reaches
 * subclasses as a rejected bean instead of an exception, so their isResult checks cover both
 * cases.
 */
package com.jc56.mall.utils;

import android.app.Dialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.common.http.BaseCallback;
import com.jc56.mall.common.http.HttpResponse;

public abstract class JsonResultCallback extends BaseCallback {
    protected Dialog mDialog;

    public JsonResultCallback() {
    }

    public JsonResultCallback(Dialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onStart() {
        // Guarded so that a dialog which is already showing is not shown again.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public final void onSucceed(HttpResponse t) {
        String json = replaceJSON(t.getBody());

        try {
            onSucceed(JSON.parseObject(json, ResultMsgBean.class));
        } catch (Exception ex) {
            ResultMsgBean bean = new ResultMsgBean();
            bean.setReason("服务器忙,请稍候再试");
            bean.setResult(false);
            bean.setResultCode("400");

            onSucceed(bean);
        }
    }

    private String replaceJSON(String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }

        // The order matters: a line break followed by null is removed first, then any remaining
        // line breaks, then null directly before or after a brace. For example, null{"a":1}
        // followed by a line break and null becomes {"a":1}.
        String afterJson = json.replace("\r\nnull", "")
                .replace("\r\n", "")
                .replace("null{", "{")
                .replace("}null", "}");
        return afterJson;
    }

    public abstract void onSucceed(ResultMsgBean bean);
}
