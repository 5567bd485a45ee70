/*
 * Shows the user's favourites list in a RecyclerView and lets the user select and remove entries.
 * initData requests a page through MemberModel; its callback replaces the shared models list,
 * switches between the list and the empty-state image, and sets each item's isEdit flag to match
 * whether the edit bar is showing. String events on the default EventBus turn edit mode on or off
 * and send the removal requests, and a successful removal reloads page 1. Views are bound and the
 * EventBus subscription made in onCreateView, and both are released in onDestroyView, so replies
 * that arrive later must check for null views.
 */
package com.torrato.weather.ui.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrato.weather.R;
import com.torrato.weather.base.BaseFragment;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.ShoucangModel;
import com.torrato.weather.ui.HomeWebActivity;
import com.torrato.weather.ui.mine.adapter.ShoucangAdapter;
import com.torrato.weather.ui.xpopup.ClearPopup;
import com.torrato.weather.ui.xpopup.DetelePopup;
import com.torrato.weather.utils.system.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏 Fragment
 */
public class ShouCangFragment extends BaseFragment<BaseModel> {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.edit_clear)
    TextView editClear;
    @BindView(R.id.edit_delete)
    TextView editDelete;
    @BindView(R.id.img_load)
    ImageView imgLoad;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout swiperefresh;
    @BindView(R.id.edit)
    LinearLayout edit;

    /**
     * Set in onCreateView and released in onDestroyView; unbind throws if it is called twice, so
     * the two calls must stay paired.
     */
    Unbinder unbinder;

    private ShoucangAdapter adapter;
    /**
     * Page number sent with the list request: 1 replaces the adapter contents and any other value
     * appends. This class only ever sets it back to 1.
     */
    private int page = 1;

    /**
     * Shared by the adapter, the click handlers and the event handler; each successful load points
     * it at the new server list.
     */
    private ArrayList<ShoucangModel> models = new ArrayList<ShoucangModel>();

    public static ShouCangFragment getInstance() {
        return new ShouCangFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shoucang;
    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(Color.parseColor("#EEEEEE"))
                .sizeResId(R.dimen.shoucang_divider)
                .build());
        // The adapter starts on the same list object as models; after a load, setNewData hands it
        // the replacement list.
        adapter = new ShoucangAdapter(models);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The edit bar's visibility serves as the edit-mode flag: while it shows, a tap
                // toggles selection, otherwise the tap opens the item's detail page.
                if (edit.getVisibility() == View.VISIBLE) {
                    if (models.get(position).isChoosed) {
                        models.get(position).isChoosed = false;
                    } else {
                        models.get(position).isChoosed = true;
                    }
                    adapter.notifyItemChanged(position);

                    // Recounts selections across the whole list after each toggle, e.g. three
                    // chosen items give the red delete label with 3, and zero restores the plain
                    // grey label.
                    int choose = 0;
                    for (int i = 0; i < models.size(); i++) {
                        if (models.get(i).isChoosed) {
                            choose += 1;
                        }
                    }

                    if (choose != 0) {
                        editDelete.setText("删除（" + choose + "）");
                        editDelete.setTextColor(Color.parseColor("#DE0A0F"));
                    } else {
                        editDelete.setText("删除");
                        editDelete.setTextColor(Color.parseColor("#333333"));
                    }

                } else {
                    HomeWebActivity.startActivity(getActivity(), "资讯详情", models.get(position).news_detail);
                }
            }
        });

        // Pull-to-refresh reloads with the current page rather than resetting it.
        swiperefresh.setOnRefreshListener(refresh -> {
            initData();
        });
    }

    @Override
    protected void initData() {
        // The callbacks read page and the edit bar's visibility when the reply arrives, not when
        // the request was sent.
        new MemberModel().member_collection_list(page, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object result) {
                // The reply can arrive after onDestroyView has unbound the views and set them to
                // null; it is then dropped.
                if (swiperefresh == null) {
                    return;
                }
                swiperefresh.finishRefresh();
                // The field now points at the server result, or at an empty list when the server
                // sends none, so the size checks elsewhere always have a list.
                models = result == null ? new ArrayList<>() : (ArrayList<ShoucangModel>) result;
                if (models != null && models.size() > 0) {
                    recyclerview.setVisibility(View.VISIBLE);
                    imgLoad.setVisibility(View.GONE);
                    // New items take on the current mode, so the adapter draws the selection
                    // controls only while the edit bar is visible.
                    if (edit.getVisibility() == View.VISIBLE) {
                        for (int j = 0; j < models.size(); j++) {
                            models.get(j).isEdit = true;
                        }
                    } else {
                        for (int j = 0; j < models.size(); j++) {
                            models.get(j).isEdit = false;
                        }
                    }
                    // Page 1 replaces the adapter contents; any later page appends to them.
                    if (page == 1) {
                        adapter.setNewData(models);
                    } else {
                        adapter.addData(models);
                    }
                } else {
                    // An empty reply on a later page leaves the current list on screen; only page
                    // 1 switches to the empty image.
                    if (page == 1) {
                        recyclerview.setVisibility(View.GONE);
                        imgLoad.setVisibility(View.VISIBLE);
                        imgLoad.setImageResource(R.mipmap.icon_empty);
                    }
                }
            }

            @Override
            public void failed(ResultsModel error) {
                if (swiperefresh == null) {
                    return;
                }
                swiperefresh.finishRefresh();

                // On page 1 the empty image also works as a retry, because tapping img_load
                // reloads page 1; later pages keep the list and toast the error instead.
                if (page == 1) {
                    recyclerview.setVisibility(View.GONE);
                    imgLoad.setVisibility(View.VISIBLE);
                    imgLoad.setImageResource(R.mipmap.icon_empty);
                } else {
                    ToastUtils.show(error.getErrorMsg());
                }
            }
        });
    }

    @Override
    protected BaseModel createModel() {
        return new BaseModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Event touches bound views, so its subscription lasts exactly as long as the view does,
        // ending in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, which the initData callbacks check before using
        // them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.img_load, R.id.edit_clear, R.id.edit_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retrying from the empty-state image always restarts at page 1.
            case R.id.img_load:
                page = 1;
                initData();
                break;
            case R.id.edit_clear:
                // The popup opens only when there is something to clear; the clear request itself
                // is sent from Event on its clear string, not here.
                if (models == null || models.size() == 0) {
                    ToastUtils.show("暂无可清空项");
                } else {
                    //一键清空
                    new XPopup.Builder(getContext()).asCustom(new ClearPopup(getContext(), "是否要删除所有收藏?")).show();
                }
                break;
            case R.id.edit_delete:
                // Builds the id string only to check that at least one item is chosen; Event
                // rebuilds it when the delete string arrives. For example, chosen ids 5 and 9 give
                // "5,9,", which is non-empty, so the popup opens.
                String ids = "";
                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i).isChoosed) {
                        ids += models.get(i).id + ",";
                    }
                }

                if (StringUtils.isEmpty(ids)) {
                    ToastUtils.show("请选择删除项");
                    return;
                }
                //弹框删除
                new XPopup.Builder(getContext()).asCustom(new DetelePopup(getContext(), "您确定要删除吗?")).show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String textType) {
        // The ViewPager keeps the neighbour tab alive: only the page on screen deletes or clears.
        if (("删除".equals(textType) || "一键清空".equals(textType)) && !getUserVisibleHint()) return;
        switch (textType) {
            // Leaves edit mode: clears every flag, redraws and hides the edit bar, so item taps
            // open details again. This class also posts this string after a removal.
            case "编辑":
                for (int j = 0; j < models.size(); j++) {
                    models.get(j).isEdit = false;
                }
                adapter.notifyDataSetChanged();
                edit.setVisibility(View.GONE);
                break;
            // Enters edit mode: sets every flag, redraws and shows the edit bar, so item taps
            // toggle selection.
            case "取消":
                for (int j = 0; j < models.size(); j++) {
                    models.get(j).isEdit = true;
                }
                adapter.notifyDataSetChanged();
                edit.setVisibility(View.VISIBLE);
                break;
            case "一键清空":
                // Joins every id with a trailing comma, e.g. ids 5 and 9 give "5,9,"; an empty
                // list sends an empty string.
                String allIds = "";
                for (int i = 0; i < models.size(); i++) {
                    allIds += models.get(i).id + ",";
                }
                new MemberModel().member_collection_cancel(allIds, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object result) {
                        ToastUtils.show("删除成功");
                        // This fragment's own Event also receives this post, so edit mode closes
                        // here as well as in other subscribers before the reload.
                        EventBus.getDefault().post("编辑");
                        page = 1;
                        initData();
                    }

                    @Override
                    public void failed(ResultsModel error) {
                        ToastUtils.show(error.getErrorMsg());
                    }
                });
                break;
            case "删除":
                String chosenIds = "";
                // Collects only the chosen ids; the delete button already required at least one
                // before it opened the popup.
                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i).isChoosed) {
                        chosenIds += models.get(i).id + ",";
                    }
                }
                new MemberModel().member_collection_cancel(chosenIds, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object result) {
                        ToastUtils.show("删除成功");
                        EventBus.getDefault().post("编辑");
                        page = 1;
                        initData();
                    }

                    @Override
                    public void failed(ResultsModel error) {
                        ToastUtils.show(error.getErrorMsg());
                    }
                });
                break;
        }
    }
}
