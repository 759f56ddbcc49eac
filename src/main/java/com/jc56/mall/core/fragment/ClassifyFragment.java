package com.jc56.mall.core.fragment;

import android.os.Bundle;

import com.jc56.mall.R;
import com.jc56.mall.base.ParentFragment;

public class ClassifyFragment extends ParentFragment {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_data_list;
    }
}
