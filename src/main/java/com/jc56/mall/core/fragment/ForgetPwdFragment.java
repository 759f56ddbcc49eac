/*
 * Runs the first step of a password reset, with one click handler for two buttons. Send posts the
 * phone to resetSendMessageUrl. Next posts the phone and code to resetCheckRandomUrl; on success
 * it writes the phone into the host activity's intent and posts EventBusMsgForgetPwdBean, so a
 * subscriber can go on and read the phone there.
 */
package com.jc56.mall.core.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.base.ParentFragment;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.eventBusMsg.EventBusMsgForgetPwdBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.network.NetWorkUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Reset step 1: sends and checks the code, then leaves the phone in the activity's intent.
 */
public class ForgetPwdFragment extends ParentFragment implements View.OnClickListener {

    private EditText phoneEdit, codeEdit;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    public void initViews() {
        phoneEdit = (EditText) findViewById(R.id.fragment_forget_pwd_phone);
        codeEdit = (EditText) findViewById(R.id.fragment_forget_pwd_code);
    }

    @Override
    public void setListeners() {
        findViewById(R.id.fragment_forget_pwd_send).setOnClickListener(this);
        findViewById(R.id.fragment_forget_pwd_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Any click that is not from the send button is treated as next.
        boolean send = v.getId() == R.id.fragment_forget_pwd_send;
        // The phone is needed for both buttons, the code only for next. For example, next with the
        // phone filled and the code blank gives the code prompt, while a blank phone gives the
        // phone prompt for either button.
        if (phone.isEmpty() || !send && code.isEmpty()) {
            ToastUtils.showToast(mContext, phone.isEmpty() ? "请输入手机号" : "请输入验证码");
            return;
        }
        // Both requests send the same body; for send, the code is whatever has been typed, which
        // may be empty.
        JSONObject jsonObject = new JSONObject().fluentPut("handPhone", phone).fluentPut("random", code);
        String url = send ? ApiUrls.resetSendMessageUrl : ApiUrls.resetCheckRandomUrl;
        NetWorkUtil.post(url, RequestSigner.sign(jsonObject), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean bean) {
                if (!bean.isResult()) {
                    ToastUtils.showToast(mContext, bean.getReason());
                } else if (send) {
                    ToastUtils.showToast(mContext, "验证码已发送");
                } else {
                    // Stored before the event is posted so a subscriber reading the intent finds
                    // the phone.
                    activity.getIntent().putExtra("handPhone", phone);
                    EventBus.getDefault().post(new EventBusMsgForgetPwdBean());
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMsg());
            }
        });
    }
}
