package com.jc56.mall.core.fragment;

import android.support.v4.app.Fragment;

import com.jc56.mall.bean.home.SecondaryClassifyBean;

public class ClassifyDetailFragment extends Fragment {

    public static ClassifyDetailFragment newInstance(SecondaryClassifyBean bean) {
        return new ClassifyDetailFragment();
    }

}
