/*
 * bind climbs generic superclasses until it finds a parameterized one, then builds its first type
 * argument through a constructor taking a View. Reflection failures surface as
 * IllegalStateException, and permission answers are passed on to PermissionManager.
 */
package com.viterbi.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.viterbi.common.utils.PermissionManager;
import com.viterbi.common.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for the maker's base library: the screen base class. setDataBindingLayout sets the
 * layout, makes the binding (the first type argument, built from the root view), then calls
 * initView and bindEvent.
 */
public abstract class BaseActivity<B, P extends BasePresenter> extends FragmentActivity implements View.OnClickListener {

    protected B binding;
    protected P presenter;
    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ToastUtils.init(this);
    }

    protected void setDataBindingLayout(int layoutId) {
        View root = getLayoutInflater().inflate(layoutId, null);
        setContentView(root);
        binding = bind(getClass(), root);
        initView();
        bindEvent();
    }

    @SuppressWarnings("unchecked")
    static <B> B bind(Class<?> owner, View root) {
        Type type = owner.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        try {
            Class<?> cls = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            return (B) cls.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void skipAct(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    protected void createPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void skipAct(Class<?> cls) {
        skipAct(this, cls, null);
    }

    public void hideLoadingDialog() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.onRequestPermissionsResult(requestCode, grantResults);
    }

    public abstract void initView();

    public abstract void bindEvent();
}
