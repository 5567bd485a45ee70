/*
 * Shows the member's praise list in a RecyclerView with pull-to-refresh and an edit mode for
 * selecting entries and cancelling them. initData requests a page through MemberModel, and its
 * callbacks fill models and the adapter; an empty or failed first page swaps the list for an image
 * that retries when tapped. Edit mode is switched by EventBus string events handled in Event, and
 * the edit bar's visibility decides whether a row tap toggles selection or opens the detail page.
 * Cancel requests are sent from Event and then reload page 1. Views are bound in onCreateView and
 * unbound in onDestroyView, and the network callbacks check for that.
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

public class DianZanFragment extends BaseFragment<BaseModel> {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.edit_clear)
    TextView editClear;
    @BindView(R.id.edit_delete)
    TextView editDelete;
    @BindView(R.id.edit)
    LinearLayout edit;
    @BindView(R.id.img_load)
    ImageView imgLoad;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout swiperefresh;


    /**
     * Created in initView over models; its data is replaced or extended by each successful load.
     */
    private ShoucangAdapter adapter;
    /**
     * Page sent to member_praise_list; 1 makes a load replace the adapter's rows, any other value
     * appends them.
     */
    private int page=1;
    /**
     * Rows read by the click handler, onViewClicked and Event by position; each successful load
     * replaces this reference with the returned list.
     */
    private ArrayList<ShoucangModel> models = new ArrayList<>();

    public static DianZanFragment getInstance() {
        return new DianZanFragment();
    }


    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws #EEEEEE lines between rows, with thickness taken from the shoucang_divider
        // dimension.
        recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(Color.parseColor("#EEEEEE")).sizeResId(R.dimen.shoucang_divider).build());
        adapter = new ShoucangAdapter(models);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The visible edit bar means edit mode: a tap flips the row's selection instead of
                // opening its detail page.
                if (edit.getVisibility()==View.VISIBLE){
                    if (models.get(position).isChoosed){
                        models.get(position).isChoosed = false;
                    }else {
                        models.get(position).isChoosed = true;
                    }
                    // Only the tapped row is redrawn, which swaps its checkbox icon.
                    adapter.notifyItemChanged(position);
                    // The chosen count is recounted over every row after each toggle; for example,
                    // two chosen rows give the label "删除（2）" in red #DE0A0F.
                    int choose = 0;
                    for (int r = 0; r < models.size(); r++) {
                        if (models.get(r).isChoosed) {
                            choose = choose + 1;
                        }
                    }
                    if (choose != 0) {
                        editDelete.setText("删除（" + choose + "）");
                        editDelete.setTextColor(Color.parseColor("#DE0A0F"));
                    }else{
                        editDelete.setText("删除");
                        editDelete.setTextColor(Color.parseColor("#333333"));
                    }
                }else{
                    // Outside edit mode the row opens its news_detail address in HomeWebActivity.
                    HomeWebActivity.startActivity(getActivity(), "资讯详情", models.get(position).news_detail);
                }
            }
        });

        // Pull-to-refresh reloads with the current page value.
        swiperefresh.setOnRefreshListener(refreshLayout -> initData());
    }

    @Override
    protected void initData() {
        // The result arrives later through successful or failed, which may run after the views are
        // gone.
        new MemberModel().member_praise_list(page, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object obj) {
                // The reply can arrive after onDestroyView has unbound the views and set them to
                // null; it is then dropped.
                if (swiperefresh == null) {
                    return;
                }
                // The refresh spinner is stopped before any branch, so it also stops on an empty
                // result.
                swiperefresh.finishRefresh();
                // A null result becomes an empty list, which on page 1 leads to the empty image
                // below.
                models = obj == null ? new ArrayList<>() : (ArrayList<ShoucangModel>) obj;
                if (models != null && models.size() > 0) {
                    recyclerview.setVisibility(View.VISIBLE);
                    imgLoad.setVisibility(View.GONE);
                    // New rows take their isEdit flag from the edit bar, so their checkboxes match
                    // the mode in force when they arrive.
                    if (edit.getVisibility() == View.VISIBLE) {
                        for (int r = 0; r < models.size(); r++) {
                            models.get(r).isEdit = true;
                        }
                    } else {
                        for (int r = 0; r < models.size(); r++) {
                            models.get(r).isEdit = false;
                        }
                    }

                    if (page == 1) {
                        adapter.setNewData(models);
                    } else {
                        adapter.addData(models);
                    }
                } else {
                    // An empty later page leaves the rows already shown untouched.
                    if (page == 1) {
                        recyclerview.setVisibility(View.GONE);
                        imgLoad.setVisibility(View.VISIBLE);
                        imgLoad.setImageResource(R.mipmap.icon_empty);
                    }
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Same unbound-view guard as in successful.
                if (swiperefresh == null) {
                    return;
                }
                swiperefresh.finishRefresh();
                // A failed first page shows the empty image, which can be tapped to retry; a
                // failed later page keeps the list and shows the error as a toast.
                if (page == 1) {
                    recyclerview.setVisibility(View.GONE);
                    imgLoad.setVisibility(View.VISIBLE);
                    imgLoad.setImageResource(R.mipmap.icon_empty);
                } else {
                    ToastUtils.show(resultsModel.getErrorMsg());
                }
            }
        });
    }


    @Override
    protected BaseModel createModel() {
        return new BaseModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shoucang;
    }


    /**
     * Set in onCreateView; unbind nulls every bound view, which the load callbacks test through
     * swiperefresh.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        // Registration here is paired with unregister in onDestroyView; registering the same
        // object twice without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.edit_clear, R.id.edit_delete, R.id.img_load})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_clear:
                // No cancel request is sent here; the request that cancels every row is sent only
                // from Event on "一键清空".
                if (models != null && models.size() != 0) {
                    new XPopup.Builder(getContext())
                            .asCustom(new ClearPopup(getContext(), "是否要删除所有收藏?")).show();
                } else {
                    ToastUtils.show("暂无可清空项");
                }
                break;
            case R.id.edit_delete:
                // Chosen ids are joined with a trailing comma; for example, chosen ids 5 and 9
                // give "5,9,".
                String ids = "";
                for (int r = 0; r < models.size(); r++) {
                    if (models.get(r).isChoosed){
                        ids = ids+models.get(r).id+",";
                    }
                }
                // An empty string means no row is chosen, so no confirmation is shown.
                if (StringUtils.isEmpty(ids)) {
                    ToastUtils.show("请选择删除项");
                    return;
                }
                new XPopup.Builder(getContext())
                        .asCustom(new DetelePopup(getContext(), "您确定要删除吗?")).show();
                break;
            case R.id.img_load:
                // Tapping the empty image retries from the first page.
                page=1;
                initData();
                break;
        }
    }

    // Edit-mode toggles and delete confirmations arrive as EventBus string events
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        // The ViewPager keeps the neighbour tab alive: only the page on screen deletes or clears.
        if (("删除".equals(event) || "一键清空".equals(event)) && !getUserVisibleHint()) return;
        // "编辑" leaves edit mode and "取消" enters it, so the edit bar and checkboxes follow these
        // two strings.
        switch (event){
            case "编辑":
                // Clearing isEdit hides every checkbox, and hiding the edit bar makes row taps
                // open details again.
                for (int r = 0; r < models.size(); r++) {
                    models.get(r).isEdit = false;
                }
                adapter.notifyDataSetChanged();
                edit.setVisibility(View.GONE);
                break;
            case "取消":
                for (int r = 0; r < models.size(); r++) {
                    models.get(r).isEdit = true;
                }
                adapter.notifyDataSetChanged();
                edit.setVisibility(View.VISIBLE);
                break;
            case "一键清空":
                String allIds = "";
                // Every row's id is joined with a trailing comma, whether chosen or not.
                for (int r = 0; r < models.size(); r++) {
                    allIds = allIds+models.get(r).id+",";
                }
                new MemberModel().member_praise_cancel(allIds, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object obj) {
                        ToastUtils.show("删除成功");
                        // Posting "编辑" leaves edit mode in every subscriber before page 1 is
                        // reloaded.
                        EventBus.getDefault().post("编辑");
                        page =1;
                        initData();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        // On failure the list and edit mode stay as they were.
                        ToastUtils.show(resultsModel.getErrorMsg());
                    }
                });
                break;
            case "删除":
                String chosenIds = "";
                for (int r = 0; r < models.size(); r++) {
                    // Only chosen rows are sent; the empty-selection check happens in
                    // onViewClicked before the confirmation popup.
                    if (models.get(r).isChoosed){
                        chosenIds = chosenIds+models.get(r).id+",";
                    }
                }
                new MemberModel().member_praise_cancel(chosenIds, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object obj) {
                        ToastUtils.show("删除成功");
                        EventBus.getDefault().post("编辑");
                        page =1;
                        initData();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtils.show(resultsModel.getErrorMsg());
                    }
                });
                break;
        }
    }
}
