package com.viterbi.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the maker's base library: the fragment base class. Inflates onSetLayoutId, makes
 * the binding as BaseActivity does, then calls initView and bindEvent.
 */
public abstract class BaseFragment<B, P extends BasePresenter> extends Fragment implements View.OnClickListener {

    protected B binding;
    protected Activity mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = requireActivity();
        View root = inflater.inflate(onSetLayoutId(), container, false);
        binding = BaseActivity.bind(getClass(), root);
        initView();
        bindEvent();
        return root;
    }

    public void skipAct(Class<?> cls) {
        skipAct(cls, null);
    }

    public void skipAct(Class<?> cls, Bundle bundle) {
        BaseActivity.skipAct(mContext, cls, bundle);
    }

    public abstract int onSetLayoutId();

    public abstract void initView();

    public abstract void bindEvent();
}
