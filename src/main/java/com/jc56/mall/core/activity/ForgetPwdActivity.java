/*
 * Runs password recovery as two fragments that swap in one container. Step 0 is shown first, and
 * any posted EventBusMsgForgetPwdBean switches to step 1. The activity registers with the default
 * EventBus in initData and unregisters in onDestroy.
 */
package com.jc56.mall.core.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jc56.mall.R;
import com.jc56.mall.base.ParentActivity;
import com.jc56.mall.bean.eventBusMsg.EventBusMsgForgetPwdBean;
import com.jc56.mall.core.fragment.ForgetPwdFragment;
import com.jc56.mall.core.fragment.ForgetPwdNewPwdFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForgetPwdActivity extends ParentActivity {

  /**
   * Index 0 is the first step and index 1 is the new-password step; cutFragment relies on that
   * order.
   */
  private List<Fragment> fragments = new ArrayList<>();

  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_forget_pwd;
  }

  @Override
  public void initData() {
//增加对eventBus的支持
    if (!EventBus.getDefault().isRegistered(this)) {
      // The isRegistered guard matters because EventBus throws when the same subscriber registers
      // twice.
      EventBus.getDefault().register(this);
    }

    ForgetPwdFragment preFragment = new ForgetPwdFragment();
    ForgetPwdNewPwdFragment nowFrament = new ForgetPwdNewPwdFragment();
    fragments.add(preFragment);
    fragments.add(nowFrament);
    switchFragment(fragments, R.id.activity_forget_pwd_main, 0, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    //解除eventBus
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void initView() {
  }

  @Override
  public void initToolbar() {
    initBackButton();
    setTitleText(R.string.title_forget_pwd);
  }

  @Override
  public void initListener() {
  }

  @Subscribe
  public void cutFragment(EventBusMsgForgetPwdBean bean){
    // The event's contents are ignored; any post moves to index 1.
    switchFragment(fragments, R.id.activity_forget_pwd_main, 1, true);
  }
}
