/*
 * Lists the signed-in user's addresses from the server and lets each be deleted; when the extra
 * TYPE equals TYPE_CHOICE, tapping a row also returns that address to the caller. initData creates
 * the adapter over mList and requests the list, and initListener then wires the tap and delete
 * handlers on that adapter, so initListener must run after initData. A successful delete reloads
 * the whole list from the server instead of removing the row locally.
 */
package com.jc56.mall.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.adapter.AddressListAdapter;
import com.jc56.mall.base.ParentActivity;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.address.AddressBean;
import com.jc56.mall.callback.ItemActionListener;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.baseAdapter.interFace.OnItemClickListener;
import com.zengcanxiang.baseAdapter.recyclerView.BaseViewHolder;
import com.zengcanxiang.network.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's addresses, with delete; in choice mode (TYPE_CHOICE) a tap returns the picked one.
 */
public class AddressHomeActivity extends ParentActivity {

    public static final String TYPE = "type";
    public static final String TYPE_CHOICE = "type_choice";
    /**
     * Given to setResult as the result code when an address is picked; the picked address is under
     * EXTRA_ADDRESS in the result Intent.
     */
    public static final int CODE_CHOICE_ADDRESS = 100;
    public static final String EXTRA_ADDRESS = "extra_address";

    /**
     * Shared with the adapter by reference; it is cleared and refilled in place so the adapter
     * keeps seeing the same list.
     */
    private List<AddressBean> mList = new ArrayList<>();
    private AddressListAdapter adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_address_home;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initToolbar() {
        initBackButton();
        setTitleText(R.string.title_address);
    }

    @Override
    public void initData() {
        adapter = new AddressListAdapter(mList, mContext);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_address_home_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        requestAddressList();
    }

    @Override
    public void initListener() {
        // Without choice mode no item click listener is set, so tapping a row does nothing and
        // only delete works.
        if (TYPE_CHOICE.equals(getIntent().getStringExtra(TYPE))) {
            adapter.setOnItemClickListener(new OnItemClickListener<AddressBean>() {
                @Override
                public void onItemClick(BaseViewHolder viewHolder, int position, AddressBean data) {
                    // The AddressBean is cast to Parcelable, so it must implement it or this
                    // throws; the activity finishes right after setting the result.
                    setResult(CODE_CHOICE_ADDRESS, new Intent().putExtra(EXTRA_ADDRESS, (Parcelable) data));
                    finish();
                }
            });
        }
        adapter.setOnDeleteClick(new ItemActionListener<AddressBean>() {
            @Override
            public void onItemAction(BaseViewHolder viewHolder, int position, AddressBean childItem) {
                deleteAddress(childItem);
            }
        });
    }

    private void requestAddressList() {
        JSONObject params = new JSONObject();
        // Requires a signed-in user: getUser() returns null when none is saved, and getUserId()
        // would then throw NullPointerException.
        params.put("userId", mApp.getUser().getUserId());
        NetWorkUtil.post(ApiUrls.searchAllAddressUrl, RequestSigner.sign(params), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean result) {
                // The list is cleared before the result is checked, so a server refusal shows an
                // empty list plus the reason rather than stale rows.
                mList.clear();
                if (result.isResult()) {
                    mList.addAll(result.getResultInfos(AddressBean.class));
                } else {
                    ToastUtils.showToast(mContext, result.getReason());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RequestError error) {
                // On a transport error mList is not touched and the rows already shown stay.
                ToastUtils.showToast(mContext, error.getErrorMessage());
            }
        });
    }

    private void deleteAddress(AddressBean bean) {
        JSONObject params = new JSONObject();
        // A delete sends both the addressId and the owner's userId.
        params.put("addressId", bean.getAddressId());
        params.put("userId", mApp.getUser().getUserId());
        NetWorkUtil.post(ApiUrls.deleteAddressUrl, RequestSigner.sign(params), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean result) {
                if (result.isResult()) {
                    // The list is reloaded from the server, so it shows what the server now holds
                    // instead of a locally edited copy.
                    requestAddressList();
                } else {
                    ToastUtils.showToast(mContext, result.getReason());
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMessage());
            }
        });
    }
}
