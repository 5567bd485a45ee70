/*
 * Abstract activity base for a paged list shown in a SmartRefreshLayout wrapping a RecyclerView
 * with an empty view. initView finds the widgets and builds an inner adapter that hands
 * view-holder creation, view type and binding back to the subclass. loadData, refresh and
 * load-more each set _RefreshState and kPage and then call the subclass's loadListData. The
 * subclass returns rows through setListData, and _RefreshState decides whether they replace or
 * extend the list. Subclasses read kPage to request the right page.
 */
package com.torrato.weather.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.torrato.foundation.widget.ListRefreshState;
import com.torrato.foundation.widget.RecyclerViewEmptySupport;
import com.torrato.foundation.widget.adapter.BaseRecyclerViewAdapter;
import com.torrato.foundation.widget.decortion.FixLinearLayoutManager;
import com.torrato.foundation.widget.decortion.GridSpaceItemDecoration;
import com.torrato.foundation.widget.decortion.SpaceItemDecoration;
import com.torrato.weather.R;
import com.torrato.weather.model.base.BaseModel;

import java.util.ArrayList;

public abstract class RefreshActivity<T, M extends BaseModel> extends BaseActivity<M> implements OnRefreshLoadMoreListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerViewEmptySupport mRecyclerView;
    private LinearLayout mEmptyLayout;
    protected BaseRecyclerViewAdapter _adapter;
    protected int spacingInPixels;
    private int preScrollState;
    /**
     * Ten rows per page; the one-argument setListData treats a first page shorter than this as the
     * last page.
     */
    protected final int kPageSize = 10;
    public int kPage = 1;
    protected int spanCount = 2;
    protected int orientation = RecyclerView.VERTICAL;
    protected ArrayList<T> _dataSource = new ArrayList<>();
    /**
     * Null until loadData, onRefresh or onLoadMore sets it; reloadData branches on it to replace
     * or to append.
     */
    private ListRefreshState _RefreshState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first load starts here in the initial state on page 1. setListData later uses
        // _adapter and refreshLayout, so initView must have run before results arrive.
        loadData();
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.base_recycle_view);
        mEmptyLayout = findViewById(R.id.layout_content);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The result of setRefreshEnabled turns the whole refresh layout's enabled flag on or off.
        refreshLayout.setEnabled(setRefreshEnabled());
        spacingInPixels = getSpacingInPixels();
        orientation = getOrientation();

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration makes item-change animations finish at once when rows are
        // rebound.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        // false selects a single-column linear list; true, the default here, selects a grid with
        // getSpanCount columns laid out in getOrientation's direction. Spacing decorations are
        // added only when showDivider returns false.
        if (!getSortType()) {
            if (!showDivider()) {
                //分隔线
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
            }
            mRecyclerView.setLayoutManager(new FixLinearLayoutManager(this));
        } else { //瀑布流下分隔线仅横向间隔
            if (!showDivider()) {
                mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(getSpanCount(), spacingInPixels, false));
            }
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, getSpanCount(), orientation, false));
        }
        // The empty view goes into the layout_content container, which is then registered as the
        // recycler's empty view.
        mEmptyLayout.addView(emptyView());
        // The adapter starts with the current _dataSource; refreshes later swap in a new list
        // through setDatas.
        _adapter = new ListViewAdapter(this, _dataSource);
        mRecyclerView.setAdapter(_adapter);
        mRecyclerView.setEmptyView(mEmptyLayout);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshLayout != null) {
            // finishRefresh is called on pause only when the layout reports the RefreshFinish
            // state.
            if (refreshLayout.getState() == RefreshState.RefreshFinish) {
                refreshLayout.finishRefresh();
            }
        }

    }

    protected int getSpanCount() {
        return spanCount;
    }

    protected int getOrientation() {
        return orientation;
    }

    protected int getSpacingInPixels() {
        return getResources().getDimensionPixelSize(R.dimen.dimen_div_5);
    }

    /**
     * Every entry point sets state and page first and then fetches through here.
     */
    private void updateData() {
        loadListData();
    }

    /**
     * On the initial load or a refresh the rows replace the list: 7 rows (fewer than 10) set
     * no-more-data and turn load-more off, while 10 or more turn it on. On load more the rows are
     * appended, and an empty page sets no-more-data. A null list clears the adapter but leaves
     * _dataSource as it was.
     */
    private void reloadData(ArrayList<T> datas) {

        if (datas != null) {
            if (_RefreshState == ListRefreshState.LS_INIT || _RefreshState == ListRefreshState.LS_Refresh) {
                _dataSource = datas;
                _adapter.setDatas(_dataSource);
                refreshLayout.finishRefresh();
                if (datas.size() < kPageSize) {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }

            } else {
                refreshLayout.finishLoadMore();
                if (datas.size() == 0)
                    refreshLayout.setNoMoreData(true);
                _adapter.addItems(datas);
            }
            // Reading the list back from the adapter keeps getCount and getItem in step with
            // appended rows.
            _dataSource = _adapter.getData();
        } else {
            _adapter.setDatas(new ArrayList<>());
        }
        // This runs on every path, null input included, so a pending load-more indicator is always
        // ended.
        refreshLayout.finishLoadMore();
    }

    /**
     * @param datas    数据
     * @param loadMore 是否有下一页
     */
    private void reloadData(ArrayList<T> datas, boolean loadMore) {

        if (datas != null) {
            if (_RefreshState == ListRefreshState.LS_INIT || _RefreshState == ListRefreshState.LS_Refresh) {
                _dataSource = datas;
                _adapter.setDatas(_dataSource);
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(loadMore);
            } else {
                _adapter.addItems(datas);
                refreshLayout.setEnableLoadMore(loadMore);
            }
            _dataSource = _adapter.getData();
        } else {
            _adapter.setDatas(new ArrayList<>());
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * 设置数据
     *
     * @param datas
     * @param loadMore 是否有下一页数据
     */
    public void setListData(ArrayList<T> datas, boolean loadMore) {
        reloadData(datas, loadMore);
    }

    /**
     * Resets to the initial state and page 1 before fetching, so the rows that come back replace
     * the list.
     */
    protected void loadData() {
        _RefreshState = ListRefreshState.LS_INIT;
        kPage = 1;
        updateData();
    }

    public void setListData(ArrayList<T> datas) {
        reloadData(datas);
    }

    /**
     * Uses the subclass's getEmptyView when it is not null, otherwise inflates the default
     * empty_layout.
     */
    protected View emptyView() {
        View view = getEmptyView();
        if (view == null) {
            view = View.inflate(this, R.layout.empty_layout, null);
        }
        return view;
    }

    /**
     * Returns the page size, not the number of loaded rows; getCount gives that.
     */
    protected int getItemCount() {
        return pageSize();
    }

    public abstract void BindViewHolder(RecyclerView.ViewHolder holder, int position, int realPosition, Object data);

    public abstract void loadListData();

    public abstract RecyclerView.ViewHolder getViewHolder(int viewType);

    protected int pageSize() {
        return this.kPageSize;
    }

    /**
     * Load more moves to the next page before fetching, e.g. from 1 to 2; onRefresh resets it to
     * 1.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        _RefreshState = ListRefreshState.LS_LoadMore;
        kPage += 1;
        updateData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        _RefreshState = ListRefreshState.LS_Refresh;
        kPage = 1;
        updateData();
    }

    protected int getCount() {
        return _dataSource.size();
    }

    protected T getItem(int position) {
        return _dataSource.get(position);
    }

    /**
     * Adapter that forwards holder creation, view type and binding to the enclosing activity's
     * overridable methods.
     */
    protected class ListViewAdapter extends BaseRecyclerViewAdapter {

        public ListViewAdapter(Context context, ArrayList datas) {
            super(context, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return RefreshActivity.this.getViewHolder(viewType);
        }

        @Override
        public int getItemViewType(int position) {
            return RefreshActivity.this.getListItemViewType(position);
        }

        @Override
        public void setUpData(RecyclerView.ViewHolder holder, int position, int realPosition, Object data) {
            RefreshActivity.this.BindViewHolder(holder, position, realPosition, data);
        }
    }

    /**
     * Only the field changes; the recycler keeps the adapter that initView set on it.
     */
    public void setListAdapter(BaseRecyclerViewAdapter adapter) {
        this._adapter = adapter;
    }


    /**
     * 内容提供者
     *
     * @return BaseAdapter
     */
    protected BaseRecyclerViewAdapter getAdapter() {
        return null;
    }

    /**
     * 空视图ImageView资源文件，默认为R.mipmap.no_data
     *
     * @return 资源文件ID
     */
    protected int getEmptyIcon() {
        return R.mipmap.no_data;
    }

    /**
     * 空视图文本字符串，默认为"暂无数据"
     *
     * @return 字符串
     */
    protected String getEmptyText() {
        return "暂无数据";
    }

    /**
     * 空视图回调，如果需要自行处理空视图，则覆写此方法，返回自定义view
     *
     * @return view
     */
    protected View getEmptyView() {
        return null;
    }

    /**
     * 是否需要分页，默认为true
     *
     * @return true or false
     */
    protected boolean isPaged() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    /**
     * 是否设置下来刷新
     *
     * @return true or false
     */
    protected boolean setRefreshEnabled() {
        return true;
    }

    /**
     * 设置显示分割线
     * @return
     */
    protected boolean showDivider() {
        return false;
    }

    /**
     * 使用线性布局还是grid布局
     * @return
     */
    protected boolean getSortType() {
        // Returning true makes activities default to the grid layout.
        return true;
    }

    public int getListItemViewType(int position) {
        return 0;
    }
}
