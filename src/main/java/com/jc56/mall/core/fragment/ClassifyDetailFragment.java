package com.jc56.mall.core.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.a.a.e;
import com.jc56.mall.adapter.ClassifyDetailAdapter;
import com.jc56.mall.base.DataListFragment;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.home.ClassifyGoodsBean;
import com.jc56.mall.bean.home.SecondaryClassifyBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of one second-level category (searchCommskuBySecId), paged.
 */
public class ClassifyDetailFragment extends DataListFragment {

    private SecondaryClassifyBean classify;
    private List<ClassifyGoodsBean> goods = new ArrayList<>();

    public static ClassifyDetailFragment newInstance(SecondaryClassifyBean bean) {
        ClassifyDetailFragment fragment = new ClassifyDetailFragment();
        fragment.classify = bean;
        return fragment;
    }

    @Override
    public Integer[] getHeaderLayoutIds() {
        return new Integer[0];
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new ClassifyDetailAdapter(goods, activity);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(activity, 2);
    }

    @Override
    public void loadData() {
        pageIndex = 1;
        loadGoods();
    }

    @Override
    public void refresh() {
        loadData();
    }

    @Override
    public void loadMore() {
        pageIndex++;
        loadGoods();
    }

    private void loadGoods() {
        e params = new e();
        params.a("categoryId", classify.getsId());
        params.a("pageIndex", pageIndex);
        com.zengcanxiang.a.e.a(ApiUrls.searchCommskuBySecIdUrl, RequestSigner.sign(params), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean bean) {
                if (bean.isResult()) {
                    if (!isLoadMore) {
                        goods.clear();
                    }
                    goods.addAll(bean.getResultInfos(ClassifyGoodsBean.class));
                    showContent();
                } else if (isLoadMore) {
                    pageIndex--;
                    ToastUtils.showToast(mContext, bean.getReason());
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMsg());
                if (isLoadMore) {
                    pageIndex--;
                } else {
                    showError();
                }
            }

            @Override
            public void onFinish() {
                finishLoading();
            }
        });
    }
}
