/*
 * Second step of a password reset. It checks that a new password was entered and typed the same
 * twice, then posts it as a signed JSON body to the reset-password endpoint, together with the
 * phone number from the hosting activity's intent. On a true result the hosting activity finishes.
 * Otherwise the server's reason or the request error goes to ToastUtils.
 */
package com.jc56.mall.core.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.base.ParentFragment;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.network.NetWorkUtil;

/**
 * Reset step 2: the new password twice for the phone step 1 left in the activity's intent.
 */
public class ForgetPwdNewPwdFragment extends ParentFragment implements View.OnClickListener {

    private EditText passwordEdit, againEdit;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_forget_pwd_new_pwd;
    }

    @Override
    public void initViews() {
        passwordEdit = (EditText) findViewById(R.id.fragment_new_pwd_password);
        againEdit = (EditText) findViewById(R.id.fragment_new_pwd_again);
    }

    @Override
    public void setListeners() {
        findViewById(R.id.fragment_new_pwd_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both entries are trimmed before they are compared and sent, so " abc " and "abc" count
        // as equal, and "abc" is what the server receives.
        String password = passwordEdit.getText().toString().trim();
        if (password.isEmpty()) {
            ToastUtils.showToast(mContext, "请输入新密码");
            return;
        }
        if (!password.equals(againEdit.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "两次输入的密码不一致");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The phone is read from the intent at click time, so the earlier step must have stored it
        // under the "handPhone" extra.
        jsonObject.put("handPhone", activity.getIntent().getStringExtra("handPhone"));
        jsonObject.put("password", password);
        // onSucceed also receives refused resets, so isResult decides between finishing and
        // showing the server's reason.
        NetWorkUtil.post(ApiUrls.resetPasswordUrl, RequestSigner.sign(jsonObject), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean bean) {
                if (bean.isResult()) {
                    ToastUtils.showToast(mContext, "密码重置成功");
                    // Finishing the activity ends the whole reset flow, not just this fragment.
                    activity.finish();
                } else {
                    ToastUtils.showToast(mContext, bean.getReason());
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMsg());
            }
        });
    }
}
