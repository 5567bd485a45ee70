/*
 * Lists the member's collections from page 1 of member_collection_list and shows an empty image
 * when there are none or the load fails. Edit mode is held only by the visibility of the edit bar,
 * which the title icon toggles and which decides what a row tap does. Clear and delete open
 * confirmation popups, and a confirmed popup posts a string on EventBus that Event receives. Event
 * sends the matching ids to member_collection_cancel, and a success leaves edit mode and reloads
 * the list.
 */
package com.torrato.weather.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.UiActivity;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.ShoucangModel;
import com.torrato.weather.ui.HomeWebActivity;
import com.torrato.weather.ui.mine.adapter.ShoucangAdapter;
import com.torrato.weather.ui.xpopup.ClearPopup;
import com.torrato.weather.ui.xpopup.DetelePopup;
import com.torrato.weather.utils.system.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The member's collections as a single list (ShouCangFragment's page as an Activity). The title
 * bar's right icon switches edit mode, in which rows are chosen and deleted, or all are cleared.
 */
public class CollectActivity extends UiActivity {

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
     * The adapter and models point at the same list after each load because the loaded list is
     * passed to setNewData, so a row position indexes models directly.
     */
    private ShoucangAdapter adapter;
    /**
     * Replaced on every successful load, which also drops every row's chosen state.
     */
    private ArrayList<ShoucangModel> models = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CollectActivity.class));
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the fragment version of this page.
        return R.layout.fragment_shoucang;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("我的收藏")
                .setRightIcon(R.mipmap.icon_choose)
                .setRightClickListener(v -> setEditMode(edit.getVisibility() != View.VISIBLE))
                .builder();
    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShoucangAdapter(models);
        recyclerview.setAdapter(adapter);
        // In edit mode a tap toggles the row's choice; otherwise it opens the news page.
        adapter.setOnItemClickListener((a, view, position) -> {
            ShoucangModel model = models.get(position);
            if (edit.getVisibility() == View.VISIBLE) {
                // The choice lives on the row model and is redrawn for that row only.
                model.isChoosed = !model.isChoosed;
                adapter.notifyItemChanged(position);
            } else {
                HomeWebActivity.startActivity(this, "资讯详情", model.news_detail);
            }
        });
        // Pull-to-refresh runs the same load as the first open.
        swiperefresh.setOnRefreshListener(refreshLayout -> initData());
    }

    @Override
    protected void initData() {
        // Only the first page is requested, and the list shows just that page.
        new MemberModel().member_collection_list(1, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object result) {
                // The reply can arrive after onDestroy has unbound the views.
                if (swiperefresh == null) {
                    return;
                }
                swiperefresh.finishRefresh();
                // A null result counts as an empty list.
                models = result == null ? new ArrayList<>() : (ArrayList<ShoucangModel>) result;
                for (ShoucangModel model : models) {
                    // Rows loaded while edit mode is on start in edit mode too, so a reload during
                    // editing keeps the row controls.
                    model.isEdit = edit.getVisibility() == View.VISIBLE;
                }
                adapter.setNewData(models);
                // The empty image also works as a reload button through img_load.
                recyclerview.setVisibility(models.isEmpty() ? View.GONE : View.VISIBLE);
                imgLoad.setVisibility(models.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (swiperefresh == null) {
                    return;
                }
                swiperefresh.finishRefresh();
                // A failure looks the same as an empty list, and the previous models stay in
                // memory.
                recyclerview.setVisibility(View.GONE);
                imgLoad.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected boolean needRegisterEvent() {
        // Opts in to the event registration that the Event subscriber depends on.
        return true;
    }

    private void setEditMode(boolean on) {
        // Every row's edit flag changes, so the whole list is redrawn.
        for (ShoucangModel model : models) {
            model.isEdit = on;
        }
        adapter.notifyDataSetChanged();
        edit.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /**
     * Ids of all rows, or of the chosen ones, joined with a trailing comma ("3,7,").
     */
    private String ids(boolean all) {
        // Example: rows with ids 3 and 7 where only 7 is chosen give "7," for a delete and "3,7,"
        // for a clear; with nothing chosen the result is "", which the delete button checks.
        String ids = "";
        for (ShoucangModel model : models) {
            if (all || model.isChoosed) {
                ids += model.id + ",";
            }
        }
        return ids;
    }

    @OnClick({R.id.img_load, R.id.edit_clear, R.id.edit_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_load:
                initData();
                break;
            case R.id.edit_clear:
                // Clearing an empty list only toasts, without opening the popup.
                if (models.isEmpty()) {
                    ToastUtils.show("暂无可清空项");
                } else {
                    new XPopup.Builder(this).asCustom(new ClearPopup(this, "是否要删除所有收藏?")).show();
                }
                break;
            case R.id.edit_delete:
                if (ids(false).isEmpty()) {
                    ToastUtils.show("请选择删除项");
                } else {
                    new XPopup.Builder(this).asCustom(new DetelePopup(this, "您确定要删除吗?")).show();
                }
                break;
        }
    }

    /**
     * The popups post "一键清空" or "删除" when confirmed; the cancel runs here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        // Other strings posted on the bus are ignored here.
        if (!"一键清空".equals(event) && !"删除".equals(event)) {
            return;
        }
        // "一键清空" sends the ids of all rows, while "删除" sends only the chosen ones.
        new MemberModel().member_collection_cancel(ids("一键清空".equals(event)), new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                ToastUtils.show("删除成功");
                // After a successful removal the screen leaves edit mode and reloads, which also
                // resets every choice.
                setEditMode(false);
                initData();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure, edit mode and the choices stay as they were so the user can try
                // again.
                ToastUtils.show(resultsModel.getErrorMsg());
            }
        });
    }
}
