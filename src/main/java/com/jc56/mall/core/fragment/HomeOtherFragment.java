/*
 * Shows one product category's home page as a banner header above a list of rows, where each row
 * holds the products of one category id. loadData fetches page 1 for the categoryId given to
 * newInstance, clears the shared mData list, stores the banner image path in picUrl and groups the
 * returned products by their own category id into HomeOtherListBean rows. loadMore fetches the
 * next page and merges its groups into mData. The adapter built in createAdapter wraps that same
 * mData list, so rows change in place. The banner widget is captured when the header is bound, and
 * its autoplay follows resume, stop and pager visibility.
 */
package com.jc56.mall.core.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.adapter.HomeOtherAdapter;
import com.jc56.mall.base.DataListFragment;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.home.HomeOtherBean;
import com.jc56.mall.bean.home.HomeOtherListBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.utils.ImageUtils;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.stx.xhb.xbanner.XBanner;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;
import com.zengcanxiang.network.NetWorkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paging state (pageIndex), TAG, activity and the show/finish view-state methods come from
 * DataListFragment; this class supplies the request, the grouping and the header binding.
 */
public class HomeOtherFragment extends DataListFragment {

    private HomeOtherAdapter        adapter;
    /**
     * Rows backing the adapter. The same instance is handed to HomeOtherAdapter, so it is only
     * cleared and appended in place, never replaced.
     */
    private List<HomeOtherListBean> mData = new ArrayList<>();
    /**
     * Set only through newInstance and sent as categoryId in every request; a fragment built with
     * the no-argument constructor sends 0.
     */
    private int  categoryId;
    private XBanner xBanner;
    /**
     * Banner image path taken from the first page's picTitle field; read lazily each time the
     * banner binds a page.
     */
    private String picUrl;


    /**
     * Creates the fragment for one category id; the id is held only in a field, not in fragment
     * arguments.
     */
    public static HomeOtherFragment newInstance(int categoryId) {
        HomeOtherFragment homeOtherFragment = new HomeOtherFragment();
        homeOtherFragment.categoryId = categoryId;
        return homeOtherFragment;
    }

    /**
     * 重写父类的加载数据方法，清空列表并加载第一页
     */
    @Override
    public void loadData() {
        // Clears and notifies before the request, so the previous rows vanish while page 1 loads;
        // adapter is null until createAdapter has run, so that must happen first.
        mData.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        JSONObject entity = new JSONObject();
        entity.put("categoryId", categoryId);
        entity.put("pageIndex", pageIndex);
        // The body {categoryId, pageIndex} is signed by RequestSigner before posting; loadMore
        // sends the same shape with a higher page number.
        NetWorkUtil.post(ApiUrls.searchCommskuByIndexUrl, RequestSigner.sign(entity), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean result) {
                if (result.isResult()) {
                    JSONObject jsonObjectField = JSON.parseObject(result.getResultInfo());
                    picUrl = jsonObjectField.getString("picTitle");
                    List<HomeOtherBean> datas = JSON.parseArray(jsonObjectField.getString("commskuData"), HomeOtherBean.class);
                    // Groups products by their own category id: ids [5,5,7] give {5:[a,b],7:[c]},
                    // which become two rows. Items keep server order inside a group, but the rows
                    // follow HashMap iteration order, not the order in which ids first appeared.
                    Map<Integer, List<HomeOtherBean>> map = new HashMap<>();
                    for (HomeOtherBean data : datas) {
                        //如果当前map集合中集合的key不存在的话则创建一个对应key的新list
                        List<HomeOtherBean> tempList = map.get(data.getCategoryId());
                        if (null == tempList) {
                            tempList = new ArrayList<>();
                        }
                        //添加元素到对应的list中
                        tempList.add(data);
                        //更新map中的key
                        map.put(data.getCategoryId(), tempList);
                    }

                    //遍历该map集合，获取key值，将集合中的元素添加到列表中
                    for (Map.Entry<Integer, List<HomeOtherBean>> entry : map.entrySet()) {
                        List<HomeOtherBean> tempList = entry.getValue();
                        HomeOtherListBean listBean = new HomeOtherListBean();
                        listBean.setCid(entry.getKey());
                        listBean.setData(tempList);
                        mData.add(listBean);
                    }
                    // Only the success path switches to the content view; the list was already
                    // filled in place above.
                    showContent();
                } else {
                    // A failed page 1 leaves the list empty, so the empty view is shown; the toast
                    // is skipped while this page is not the visible one in a pager.
                    showEmpty();
                    if (getUserVisibleHint()) {
                        ToastUtils.showToast(activity, result.getReason());
                    }
                }
            }

            @Override
            public void onFinish() {
                // Ends the loading indicator on both success and failure.
                finishLoading();
            }

            @Override
            public void onError(RequestError ex) {
                if (getUserVisibleHint()) {
                    ToastUtils.showToast(activity, ex.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void refresh() {
        // loadData resets the page to 1 and clears mData as well, so a refresh discards all merged
        // pages.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void loadMore() {
        // Advances before the request; both failure paths decrement it so the next attempt asks
        // for the same page again.
        pageIndex++;
        JSONObject entity = new JSONObject();
        entity.put("categoryId", categoryId);
        entity.put("pageIndex", pageIndex);
        NetWorkUtil.post(ApiUrls.searchCommskuByIndexUrl, RequestSigner.sign(entity), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean result) {
                if (result.isResult()) {
                    JSONObject jsonObjectField = JSON.parseObject(result.getResultInfo());
                    List<HomeOtherBean> datas = JSON.parseArray(jsonObjectField.getString("commskuData"), HomeOtherBean.class);
                    Map<Integer, List<HomeOtherBean>> map = new HashMap<>();
                    for (HomeOtherBean data : datas) {
                        //如果当前map集合中集合的key不存在的话则创建一个对应key的新list
                        List<HomeOtherBean> tempList = map.get(data.getCategoryId());
                        if (null == tempList) {
                            tempList = new ArrayList<>();
                        }
                        //添加元素到对应的list中
                        tempList.add(data);
                        //更新map中的key
                        map.put(data.getCategoryId(), tempList);
                    }


                    //遍历该map集合，将和分类id一致的所有数据都添加到数据列表的第一项，
                    //分类id不一致的数据都重新添加到新添加的item里面
                    for (Map.Entry<Integer, List<HomeOtherBean>> entry : map.entrySet()) {
                        // Continues the first row across pages: if row 0 has cid 5 and this page
                        // returns ids 5 and 9, the 5 items are appended to row 0 and 9 becomes a
                        // new row at the end. Groups for any other id, even one already present in
                        // a later row, are added as new rows. mData must hold at least one row
                        // here.
                        if (entry.getKey() == mData.get(0).getCid()) {
                            //该数据列表中添加和第一个listBean有相同分类id的数据列表
                            mData.get(0).getData().addAll(entry.getValue());
                        }
                    }
                    //遍历map，将非该分类的数据添加到列表里面
                    for (Map.Entry<Integer, List<HomeOtherBean>> entry : map.entrySet()) {
                        if (entry.getKey() != mData.get(0).getCid()) {
                            HomeOtherListBean listBean = new HomeOtherListBean();
                            listBean.setCid(entry.getKey());
                            listBean.setData(entry.getValue());
                            mData.add(listBean);
                        }
                    }
                    // Unlike loadData this notifies the adapter directly and does not call
                    // showContent, since the list is already showing.
                    adapter.notifyDataSetChanged();
                } else {
                    pageIndex--;
                    // The empty view appears only when nothing was loaded earlier; otherwise the
                    // existing rows stay.
                    if (mData.isEmpty()) {
                        showEmpty();
                    }
                    ToastUtils.showToast(activity, result.getReason());
                }
            }

            @Override
            public void onError(RequestError ex) {
                pageIndex--;
                ToastUtils.showToast(activity, ex.getErrorMsg());
            }

            @Override
            public void onFinish() {
                finishLoading();
            }
        });
    }


    /**
     * 实现该方法，设置需要覆盖的头布局
     */
    @Override
    public Integer[] getHeaderLayoutIds() {
        // The one header layout holds the banner; convert treats position 0 as this header.
        return new Integer[]{R.layout.bar_head_banner_public};
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Kept in a field so loadData and loadMore can notify it; it wraps mData by reference.
        adapter = new HomeOtherAdapter(mData, activity);
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setAutoMeasureEnabled(true);
        return manager;
    }

    /**
     * 实现该方法，进行头布局的相关操作
     *
     * @param position 当前holder的位置，为0时初始化轮播图
     */
    @Override
    protected void convert(HelperRecyclerViewHolder holder, int viewType, int position) {
        // Position 0 binds the banner header. A one-item placeholder list gives the banner one
        // page to render; its content is never shown, because loadBanner ignores it and loads the
        // image from picUrl.
        if (position == 0) {
            xBanner = holder.getView(R.id.home_banner);
            List data = new ArrayList<>();
            data.add("占位符");
            xBanner.setData(data, null);
            xBanner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, View view, int position) {
                    // picUrl is read when the page is bound, so the image reflects the last
                    // picTitle received; before the first successful load it is null.
                    ImageUtils.loadImage(activity, "http://shop.example:8888/" + picUrl, (ImageView) view);
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // xBanner stays null until the header is first bound, hence this guard and the ones below.
        if (xBanner != null) {
            xBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (xBanner != null) {
            xBanner.stopAutoPlay();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pager visibility switches autoplay on and off, so a tab that is not visible stops
        // cycling; onResume and onStop cover the activity lifecycle.
        super.setUserVisibleHint(isVisibleToUser);
        if (xBanner != null) {
            if (isVisibleToUser) {
                xBanner.startAutoPlay();
            } else {
                xBanner.stopAutoPlay();
            }
        }
    }
}
