/*
 * Shows the signed-in member's comment list from MemberModel.member_comment_list, or an
 * empty-state image when the reply is empty or fails, and lets the user pick rows to delete.
 * Selection mode is the visibility of the `edit` bar: while it is shown, a row tap toggles
 * isChoosed and updates the count on the delete button; otherwise the tap opens the row's
 * news_detail page. Mode changes and confirmed deletions arrive as String events on EventBus,
 * which is registered in onCreateView and unregistered in onDestroyView. A confirmed deletion
 * sends a comma-joined id string to member_comment_cancel, and on success posts "编辑" and reloads
 * from page 1.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torrato.weather.R;
import com.torrato.weather.base.BaseFragment;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.ShoucangModel;
import com.torrato.weather.ui.HomeWebActivity;
import com.torrato.weather.ui.mine.adapter.PinglunAdapter;
import com.torrato.weather.ui.xpopup.ClearPopup;
import com.torrato.weather.ui.xpopup.DetelePopup;
import com.torrato.weather.utils.system.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PingLunFragment extends BaseFragment<BaseModel> {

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
     * Set in onCreateView and released in onDestroyView; unbinding sets every bound view field to
     * null, which the network callbacks test before touching views.
     */
    Unbinder unbinder;
    private PinglunAdapter adapter;
    /**
     * Page sent to member_comment_list; 1 makes a reply replace the list, any other value appends
     * to it.
     */
    private int page = 1;
    /**
     * The adapter is built on this list, but each successful load swaps the field for the reply
     * list, so the loops in the click handlers and in Event read the latest reply.
     */
    private ArrayList<ShoucangModel> models = new ArrayList<ShoucangModel>();


    public static PingLunFragment getInstance() {
        return new PingLunFragment();
    }

    @Override
    protected void initView() {

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        //recycleview需要添加的属性 分割线
        recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(Color.parseColor("#EEEEEE")).sizeResId(R.dimen.shoucang_divider).build());
        adapter = new PinglunAdapter(models);
        recyclerview.setAdapter(adapter);


        //单个条目的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A visible edit bar means selection mode, so the tap toggles the row instead of
                // opening it.
                if (edit.getVisibility() == View.VISIBLE) {
                    if (models.get(position).isChoosed) {
                        models.get(position).isChoosed = false;
                    } else {
                        models.get(position).isChoosed = true;
                    }
                    adapter.notifyItemChanged(position);
                    // The selected count is recomputed over every row on each tap; with three rows
                    // chosen the button reads "删除（3）" in the highlight color, and with none it
                    // falls back to the plain label and color.
                    int num = 0;
                    for (int i = 0; i < models.size(); i++) {
                        if (models.get(i).isChoosed) {
                            num = num + 1;
                        }
                    }
                    if (num != 0) {
                        editDelete.setText("删除（" + num + "）");
                        editDelete.setTextColor(Color.parseColor("#DE0A0F"));
                    } else {
                        editDelete.setText("删除");
                        editDelete.setTextColor(Color.parseColor("#333333"));
                    }
                } else {
                    HomeWebActivity.startActivity(getActivity(),"资讯详情",models.get(position).news_detail);
                }
            }
        });


        //刷新
        swiperefresh.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            // Pull-to-refresh reloads with the current page value and does not reset it.
            initData();
        });

    }

    @Override
    protected void initData() {
        new MemberModel().member_comment_list(page, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object object) {
                // The reply can arrive after onDestroyView has unbound the views and set them to
                // null; it is then dropped.
                if (swiperefresh == null) {
                    return;
                }
                swiperefresh.finishRefresh();
                // A null reply becomes an empty list, so it falls through to the empty-state
                // branch below.
                models = object == null ? new ArrayList<>() : (ArrayList<ShoucangModel>) object;
                if (models != null && models.size() > 0) {
                    recyclerview.setVisibility(View.VISIBLE);
                    imgLoad.setVisibility(View.GONE);
                    // New rows take isEdit from the current mode so they render the same way as
                    // the rows already on screen.
                    if (edit.getVisibility() == View.VISIBLE) {
                        for (int i = 0; i < models.size(); i++) {
                            models.get(i).isEdit = true;
                        }
                    } else {
                        for (int i = 0; i < models.size(); i++) {
                            models.get(i).isEdit = false;
                        }
                    }
                    if (page == 1) {
                        adapter.setNewData(models);
                    } else {
                        adapter.addData(models);
                    }
                } else {
                    // An empty reply for a later page keeps the rows already loaded; only page 1
                    // switches to the empty image.
                    if (page == 1) {
                        recyclerview.setVisibility(View.GONE);
                        imgLoad.setVisibility(View.VISIBLE);
                        imgLoad.setImageResource(R.mipmap.icon_empty);
                    }
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (swiperefresh == null) {
                    return;
                }
                swiperefresh.finishRefresh();
                // A failure on page 1 shows the empty image; on later pages the loaded rows stay
                // and only the error message is toasted.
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
    public int getLayoutId() {
        return R.layout.fragment_shoucang;
    }

    @Override
    protected BaseModel createModel() {
        return new BaseModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has inflated the view, and the EventBus registration
        // here is paired with the unregister in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.edit_clear, R.id.edit_delete, R.id.img_load})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_clear:
                // This only opens a confirmation popup; the deletion itself runs in Event on the
                // "一键清空" event.
                if (models != null && models.size() != 0) {
                    new XPopup.Builder(getContext()).asCustom(new ClearPopup(getContext(), "是否要删除所有收藏?")).show();
                } else {
                    ToastUtils.show("暂无可清空项");
                }
                break;
            case R.id.edit_delete:
                // The comma-joined ids are used only to test whether any row is chosen before the
                // confirmation popup opens.
                String ids = "";
                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i).isChoosed) {
                        ids = ids + models.get(i).id + ",";
                    }
                }
                if (StringUtils.isEmpty(ids)) {
                    ToastUtils.show("请选择删除项");
                } else {
                    new XPopup.Builder(getContext()).asCustom(new DetelePopup(getContext(), "您确定要删除吗?")).show();
                }
                break;
            case R.id.img_load://刷新
                // Tapping the empty-state image reloads from the first page.
                page = 1;
                initData();
                break;


        }
    }

    //接收编辑、取消、删除、一键清空事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        // The ViewPager keeps the neighbour tab alive: only the page on screen deletes or clears.
        if (("删除".equals(event) || "一键清空".equals(event)) && !getUserVisibleHint()) return;

        // Any other string posted on the bus matches no case and is ignored.
        switch (event) {
            // Leaves selection mode: isEdit is cleared on every row and the bar is hidden. This is
            // also posted after a successful deletion.
            case "编辑":
                for (int i = 0; i < models.size(); i++) {
                    models.get(i).isEdit = false;
                }
                adapter.notifyDataSetChanged();
                edit.setVisibility(View.GONE);
                break;
            // Enters selection mode: every row gets isEdit and the delete and clear bar is shown.
            case "取消":
                for (int i = 0; i < models.size(); i++) {
                    models.get(i).isEdit = true;
                }
                adapter.notifyDataSetChanged();
                edit.setVisibility(View.VISIBLE);
                break;
            case "删除":
                // Chosen comment_ids are joined with a trailing comma; rows with ids 7 and 9 give
                // "7,9,".
                String chosenIds = "";
                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i).isChoosed) {
                        chosenIds = chosenIds + models.get(i).comment_id + ",";
                    }
                }
                new MemberModel().member_comment_cancel(chosenIds, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object object) {
                        ToastUtils.show("删除成功");
                        // Posting "编辑" takes this fragment and any other subscriber out of
                        // selection mode before the list reloads from page 1.
                        EventBus.getDefault().post("编辑");
                        page = 1;
                        initData();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtils.show(resultsModel.getErrorMsg());
                    }
                });
                break;
            case "一键清空":
                // Every loaded row's comment_id is sent, whether or not it is selected.
                String allIds = "";
                for (int i = 0; i < models.size(); i++) {
                    allIds = allIds + models.get(i).comment_id + ",";
                }
                new MemberModel().member_comment_cancel(allIds, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object object) {
                        ToastUtils.show("删除成功");
                        EventBus.getDefault().post("编辑");
                        page = 1;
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
