/*
 * Fragment base that inflates and binds a layout, creates a data model and optionally joins an
 * event bus. onCreateView inflates getLayoutId and binds views with ButterKnife. onActivityCreated
 * registers on the bus if needRegisterEvent is true, runs initView, creates the model, then runs
 * initData. onDestroyView clears the model and unbinds. onDetach leaves the bus.
 */
package com.torrato.weather.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.dependencies.BusProvider;
import com.torrato.weather.R;
import com.torrato.weather.model.base.BaseModel;

/**
 * 使用MVC模型的Fragment基类
 */

public abstract class BaseFragment<T extends BaseModel> extends Fragment {
    /**
     * 数据模块
     */
    public T mModel;
    /**
     * 绑定函数
     */
    private Unbinder mUnbind;
    /**
     * Guards against double registration, since onActivityCreated runs again each time the view is
     * recreated; it is reset only in onDetach.
     */
    private boolean isRegisterEvent;

    protected abstract T createModel();

    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    private ViewGroup viewGroup;

    /**
     * 覆盖该方法来确定是否需要注册事件
     */
    protected boolean needRegisterEvent() {
        return false;
    }

    /**
     * get根布局的内容
     */
    public ViewGroup getContentView() {
        return viewGroup;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The container may be null, for example when the fragment is added without a view id.
        // inflateContentView then inflates with no parent.
        viewGroup = container;
        mUnbind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerEvent();
        // initView runs before the model exists, so it must not touch mModel; initData runs after
        // the model is created.
        initView();
        if (mModel == null) {
            mModel = createModel();
            if (mModel == null) {
                throw new NullPointerException("createModel 不为null");
            }
        }
        initData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //释放mModel空间
        mModel = null;
        if (mUnbind != null) {
            mUnbind.unbind();
        }
    }

    private void registerEvent() {
        if (needRegisterEvent() && !isRegisterEvent) {
            BusProvider.getInstance().register(this);
            isRegisterEvent = true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unRegisterEvent();
    }


    private void unRegisterEvent() {
        if (isRegisterEvent) {
            BusProvider.getInstance().unregister(this);
            isRegisterEvent = false;
        }
    }

    /**
     * 解析界面
     * <p>
     * 以容器为父布局解析具体界面，但不添加到其中
     * 典型的例子包括：标题栏，内容布局
     */
    protected View inflateContentView(int layoutId) {
        return getLayoutInflater().inflate(layoutId, getContentView(), false);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        enterActivityAnimation();
    }

    public void enterActivityAnimation() {
        // getActivity() is non-null only while the fragment is attached, so call this only between
        // attach and detach.
        getActivity().overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);
    }
}
