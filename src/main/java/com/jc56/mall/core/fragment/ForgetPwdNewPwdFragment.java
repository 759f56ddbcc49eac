package com.jc56.mall.core.fragment;

import android.support.v4.app.Fragment;


public class ForgetPwdNewPwdFragment extends Fragment {

}
