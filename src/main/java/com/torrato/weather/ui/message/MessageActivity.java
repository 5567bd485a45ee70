/*
 * Shows the user's messages as a paged list that refreshes on pull, appends on scroll and opens a
 * detail screen on tap. Every load goes through getMessageList, which requests page curpage.
 * Refresh, resume and the retry view reset curpage to 1 first, while load-more increments it. Page
 * 1 replaces the adapter's data and later pages are appended.
 */
package com.torrato.weather.ui.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.UiActivity;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.method.MessageModel;
import com.torrato.weather.ui.message.adapter.MessageAdapter;

import java.util.ArrayList;

public class MessageActivity extends UiActivity {
    @BindView(R.id.message_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout swiperefresh;

    @BindView(R.id.message_load)
    LinearLayout loadImg;
    @BindView(R.id.message_load_tv)
    TextView loadTv;

    /**
     * Only the adapter's starting list; each answer reassigns it to that page's list, so it never
     * holds the adapter's full data.
     */
    private ArrayList<MessageModel> modelList = new ArrayList();
    private MessageAdapter adapter;
    /**
     * Next page to request, starting at 1, shared by the refresh, load-more, resume and retry
     * paths.
     */
    private int curpage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("消息").builder();
    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(modelList);
        recyclerview.setAdapter(adapter);
        swiperefresh.setOnRefreshListener(refreshLayout -> {
            curpage = 1;
            initData();
        });
        // Passing recyclerview lets the adapter watch the scroll; the counter moves on before the
        // request so getMessageList asks for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                curpage++;
                initData();
            }
        }, recyclerview);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageDetailsActivity.start(MessageActivity.this, (MessageModel) adapter.getItem(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so appended pages are dropped and page 1 is
        // loaded again.
        curpage = 1;
        getMessageList();
    }

    private void getMessageList() {
        // The page asked for, not the counter when the answer comes: a page-2 answer arriving after
        // a refresh is still appended, not taken for page 1.
        final int page = curpage;
        new MemberModel().getMessageList(page + "", new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                // The binding class sets these views to null on unbind, so an answer arriving
                // after that stops here.
                if (swiperefresh == null) {
                    return;
                }
                swiperefresh.finishRefresh();
                modelList = (ArrayList<MessageModel>) o;
                if (modelList != null && modelList.size() > 0) {
                    recyclerview.setVisibility(View.VISIBLE);
                    loadImg.setVisibility(View.GONE);
                    if (page == 1) {
                        adapter.setNewData(modelList);
                    } else {
                        adapter.addData(modelList);
                        adapter.loadMoreComplete();
                    }
                    // Fewer than 20 items is taken as the last page: for page 2 with 7 items the
                    // rows are appended, loading completes, then load-more ends; with exactly 20
                    // it stays open.
                    if (modelList.size() < 20){
                        adapter.loadMoreEnd();
                    }
                } else {
                    // An empty page 1 swaps the list for the load view with the no-data text; an
                    // empty later page only ends load-more and keeps the rows shown.
                    if (page == 1) {
                        recyclerview.setVisibility(View.GONE);
                        loadImg.setVisibility(View.VISIBLE);
                        loadTv.setText("暂无数据");
                    }else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void failed(ResultsModel m) {
                if (swiperefresh == null) {
                    return;
                }
                swiperefresh.finishRefresh();
                // A failure on any page hides the list and shows the load view with the error
                // text; tapping that view retries from page 1.
                recyclerview.setVisibility(View.GONE);
                loadImg.setVisibility(View.VISIBLE);
                loadTv.setText("加载异常");
            }
        });
    }

    @Override
    protected void initData() {
        getMessageList();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @OnClick(R.id.message_load)
    public void onViewClicked() {
        curpage = 1;
        initData();
    }
}
