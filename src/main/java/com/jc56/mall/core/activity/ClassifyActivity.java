/*
 * Shows the second-level categories as swipeable tabs, one ClassifyDetailFragment per category.
 * The "sign" extra chooses the data source: 0 means the caller passed the category list and a
 * start index, and any other value fetches the list from the server by "sid". showPages fills the
 * fragment list and then calls initPages. getFragments and getTitles supply one fragment and one
 * title per category, both in the same order.
 */
package com.jc56.mall.core.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.base.TitleStyle;
import com.jc56.mall.base.TitleViewPagerActivity;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.home.SecondaryClassifyBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.core.fragment.ClassifyDetailFragment;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.network.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassifyActivity extends TitleViewPagerActivity {

  /**
   * Filled by showPages with one fragment per entry of classifies, in list order.
   */
  private List<Fragment> fragments = new ArrayList<>();
  private List<String> titles = new ArrayList<>();
  /**
   * Stays null until it is set from the intent or the server; showPages and getTitles both
   * dereference it.
   */
  private List<SecondaryClassifyBean> classifies;
  private LinearLayout menuView;

  @Override
  public void initData() {
    Intent intent = getIntent();
    // A missing extra reads as 0, which takes the intent-list path.
    int sign = intent.getIntExtra("sign", 0);
    setHeadTitle(intent.getStringExtra("fName"));
    initBackButton();
    if (sign == 0) {
      // Keeps a list that is already set and reads the intent's "data" list only when none exists.
      if (classifies == null) {
        classifies = intent.getParcelableArrayListExtra("data");
      }
      int index = intent.getIntExtra("index", 0);
      showPages(index);
    } else {
      // Defaults to -1 when "sid" is absent; that value is sent as categoryId.
      int sid = intent.getIntExtra("sid", -1);
      loadClassifies(sid);
    }
  }

  private void loadClassifies(int id) {
    JSONObject jsonMap = new JSONObject();
    jsonMap.put("categoryId", id);
    NetWorkUtil.post(ApiUrls.commoditySecondCategoryInfoUrl, RequestSigner.sign(jsonMap), TAG, new JsonResultCallback() {
      @Override
      public void onSucceed(ResultMsgBean successMsg) {
        if (successMsg.isResult()) {
          classifies = successMsg.getResultInfos(SecondaryClassifyBean.class);
          // Categories loaded from the server always open on the first tab.
          showPages(0);
        } else {
          ToastUtils.showToast(mContext, successMsg.getReason());
          // A refused request shows the empty view, while a transport failure (onError) shows the
          // error view.
          showEmptyView();
        }
      }

      @Override
      public void onError(RequestError requestError) {
        ToastUtils.showToast(mContext, requestError.getErrorMsg());
        showErrorView();
      }
    });
  }

  private void showPages(int index) {
    for (int i = 0; i < classifies.size(); i++) {
      fragments.add(ClassifyDetailFragment.newInstance(classifies.get(i)));
    }
    initPages();
    // Jumps to the tab without animation; for example, index 2 opens the third category.
    getViewPager().setCurrentItem(index, false);
  }

  @Override
  public void initView() {
    super.initView();
    menuView = (LinearLayout) findViewById(R.id.ane_menu);
  }

  @Override
  public void initListener() {
    super.initListener();
    menuView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openActivity(SearchActivity.class);
      }
    });
  }

  @Override
  protected List<Fragment> getFragments() {
    return fragments;
  }

  @Override
  protected List<String> getTitles() {
    for (SecondaryClassifyBean bean : classifies) {
      // The title for each tab is the category's getsName, in the same order as the fragments.
      titles.add(bean.getsName());
    }
    return titles;
  }

  @Override
  protected TitleStyle getTitleStyle() {
    return new TitleStyle().setColorRes(android.R.color.white);
  }

  @Override
  protected int getHeadLayoutId() {
    return R.layout.bar_head_classify;
  }

}
