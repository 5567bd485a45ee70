/*
 * Shows one news item passed in the Serializable "model" extra: its detail URL loads in a
 * configured WebView, and its comments are fetched page by page into a RecyclerView under the
 * page. The activity passes itself as the IWebPageView to its WebView clients and JavaScript
 * interface; those hook methods swap a placeholder layout with the content scroll view and host
 * fullscreen video. For a logged-in member, getCollect fetches a ShoucangModel whose
 * can_collection and praise_num fields set which collect layout and like icon are shown. The click
 * handler reads the same fields to pick an add or cancel request, and each success callback
 * rewrites them so the next tap does the opposite. EventBus events reset the comment list or
 * refetch that state.
 */
package com.torrato.weather.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.BaseActivity;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.EventModel;
import com.torrato.weather.model.bean.NewsDetailsModel;
import com.torrato.weather.model.bean.ShareModel;
import com.torrato.weather.model.bean.ShoucangModel;
import com.torrato.weather.model.bean.TorratoWeatherNewsIndexModel;
import com.torrato.weather.model.method.MainModel;
import com.torrato.weather.ui.home.adapter.NewsDetailAdapter;
import com.torrato.weather.ui.login.LoginActivity;
import com.torrato.weather.ui.xpopup.CustomEditTextBottomPopup;
import com.torrato.weather.ui.xpopup.NewsSharePopup;
import com.torrato.weather.utils.FullscreenHolder;
import com.torrato.weather.utils.IWebPageView;
import com.torrato.weather.utils.MyJavascriptInterface;
import com.torrato.weather.utils.MyWebChromeClient;
import com.torrato.weather.utils.MyWebViewClient;
import com.torrato.weather.utils.system.DatasStore;
import com.torrato.weather.utils.system.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailWebActivity extends BaseActivity implements IWebPageView {


    @BindView(R.id.newsdetail_webview)
    WebView webView;
    @BindView(R.id.newsdetail_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.newsdetail_bianji)
    LinearLayout newsdetailBianji;
    @BindView(R.id.newsdetail_pinglun)
    RelativeLayout newsdetailPinglun;
    @BindView(R.id.newsdetail_shoucang)
    ImageView newsdetailShoucang;
    @BindView(R.id.newsdetail_dianzan)
    ImageView newsdetailDianzan;
    @BindView(R.id.newsdetail_share)
    ImageView newsdetailShare;
    @BindView(R.id.newsdetail_pinglun_num)
    TextView pinglunNum;
    @BindView(R.id.newsdetail_allpinglun)
    TextView allpinglun;
    @BindView(R.id.linear_un_collect)
    LinearLayout linearUnCollect;
    @BindView(R.id.linear_collect)
    LinearLayout linearLayout;


    /**
     * Assigned only in fullViewAddView, which builds a new holder on each call, so it always
     * refers to the latest holder added to the decor view.
     */
    private FrameLayout videoFullView;// 全屏时视频加载view
    @BindView(R.id.wv_content_layout)
    NestedScrollView wvContentLayout;
    @BindView(R.id.ww_placeholder_text)
    TextView textView;
    @BindView(R.id.wv_placeholder_layout)
    LinearLayout wvPlaceHolderLayout;


    /**
     * Null until getCollect succeeds, and it stays null for a member who is not logged in; while
     * it is null, collect and like taps from a logged-in member do nothing.
     */
    private ShoucangModel shoucangModel;//收藏点赞Model;
    private MyWebChromeClient mWebChromeClient;
    private MyWebViewClient myWebViewClient;
    /**
     * Read once in initView. Its id goes, as a string, into every member request; its detail URL
     * is both loaded and shared.
     */
    private TorratoWeatherNewsIndexModel model;
    private NewsDetailAdapter adapter;

    /**
     * 1-based comment page. Load-more increments it and the comment-delete event resets it to 1;
     * getComments replaces the list only when it is 1 and appends otherwise.
     */
    private int page = 1;

    /**
     * Starts as the adapter's initial empty list, but getComments reassigns it to each fetched
     * page, so after a response it holds only the latest page rather than everything shown.
     */
    private ArrayList<NewsDetailsModel> models = new ArrayList<>();

    public NewsDetailWebActivity() {
    }


    @Override
    protected MainModel createModel() {
        return new MainModel(this);
    }

    @Override
    protected void setTitleBar() {
        // The title comes from the "WebTitle" extra that startActivity writes.
        NavigationBar.getInstance(this).setTitle(getIntent().getStringExtra("WebTitle")).builder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_newdetail;
    }

    @Override
    protected void initView() {
        // Expects the extras written by startActivity; model must be set here, before the WebView
        // load and before initData sends any request using model.id.
        model = (TorratoWeatherNewsIndexModel) getIntent().getExtras().getSerializable("model");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsDetailAdapter(models);
        recyclerview.setAdapter(adapter);
        // Load-more advances page and calls initData, so every extra comment page also refetches
        // the collect and like state.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                initData();
            }
        }, recyclerview);

        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);//隐藏webview缩放按钮
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置 缓存模式
        //自适应屏幕
        settings.setUseWideViewPort(true);
        //设置加载进来的页面自适应手机屏幕 
        webView.setInitialScale(100);
        // 启用 JavaScript
        settings.setJavaScriptEnabled(true);
        // 图片自动加载
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        // 设置自适应
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Mixed content modes exist only from API 21, so the call is guarded; compatibility mode
        // lets the page load some insecure subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Renders page text at 120 percent of the default size, on top of the zoom settings above.
        settings.setTextZoom(120);
        // 设置WebView 客户端
        mWebChromeClient = new MyWebChromeClient(this);
        webView.setWebChromeClient(mWebChromeClient);
        // 添加js交互接口类，并起别名 injectedObject
        webView.addJavascriptInterface(new MyJavascriptInterface(this),
                "injectedObject");

        // All clients are attached before loadUrl, so the callbacks for the first page already
        // reach this activity.
        myWebViewClient = new MyWebViewClient(this, webView);
        webView.setWebViewClient(myWebViewClient);
        webView.loadUrl(model.detail);

    }

    @Override
    protected void initData() {
        // Runs at start, on load-more and again on the comment event: reloads the collect/like
        // state and the comment page held in page.
        getCollect();
        // When no one is logged in, getCollect returns at once and only comments load.
        getComments();
    }

    @Override
    protected boolean needRegisterEvent() {
        return true;
    }


    private void getCollect() {
        if (!DatasStore.isLogin()) {
            return;
        }
        // The item id is sent as a string; on failure nothing changes, so shoucangModel keeps its
        // previous value.
        new MemberModel().news_totle_action("" + model.id, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object data) {
                shoucangModel = (ShoucangModel) data;

                if (shoucangModel != null) {
                    // Both "1" and "1.0" count as collectable and show linear_un_collect, whose
                    // tap then calls member_collection_add; any other value, null included, shows
                    // linear_collect instead.
                    if ("1".equals(shoucangModel.can_collection) || "1.0".equals(shoucangModel.can_collection)) {
                        linearLayout.setVisibility(View.GONE);
                        linearUnCollect.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.VISIBLE);
                        linearUnCollect.setVisibility(View.GONE);
                    }
                    // A praise_num of 0 gives the plain icon; any other value, such as 1 or 3,
                    // gives the pressed icon.
                    newsdetailDianzan.setImageResource(shoucangModel.praise_num == 0 ? R.mipmap.news_dianzan : R.mipmap.news_dianzan_down);
                }

            }

            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });
    }


    private void getComments() {
        // Fetches comment page `page`. A page of fewer than 10 items switches load-more off, and a
        // full page leaves it on. Example: page 1 returns 10 items, which are set and keep
        // load-more on; page 2 returns 4, which are appended, marked complete and then switch
        // load-more off.
        new MemberModel().news_comment("" + model.id, "" + page, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                models = (ArrayList<NewsDetailsModel>) o;
                if (models != null && models.size() > 0) {
                    allpinglun.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.VISIBLE);
                    // Page 1 replaces the adapter data, which makes the reset from the delete
                    // event rebuild the list instead of appending a duplicate first page.
                    if (page == 1) {
                        adapter.setNewData(models);
                    } else {
                        adapter.addData(models);
                        adapter.loadMoreComplete();
                    }
                    if (models.size() < 10) {
                        adapter.setEnableLoadMore(false);
                    } else {
                        adapter.setEnableLoadMore(true);
                    }
                } else {
                    // An empty first page hides the header and the list; an empty later page only
                    // ends load-more, keeping the comments already shown.
                    if (page == 1) {
                        allpinglun.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                    } else {
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd();

                    }

                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // A failure is handled like an empty page, depending only on whether it was the
                // first page.
                if (page == 1) {
                    allpinglun.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                } else {

                    adapter.setEnableLoadMore(false);
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Writes the two extras read by setTitleBar and initView; the model goes in as a Serializable
     * extra.
     */
    public static void startActivity(Activity activity, String title, TorratoWeatherNewsIndexModel model) {
        Intent intent = new Intent(activity, NewsDetailWebActivity.class);
        intent.putExtra("WebTitle", title);
        intent.putExtra("model", model);
        activity.startActivity(intent);
    }

    /**
     * A single handler serves all seven bound ids. newsdetail_pinglun has no case, so its tap does
     * nothing, while the three collect ids share one branch.
     */
    @OnClick({R.id.newsdetail_bianji, R.id.newsdetail_pinglun, R.id.newsdetail_shoucang,
            R.id.linear_un_collect, R.id.linear_collect, R.id.newsdetail_dianzan, R.id.newsdetail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newsdetail_bianji:
                // Opens the comment input popup for this item with the keyboard raised; unlike
                // collect and like, this case does no login check.
                new XPopup.Builder(this)
                        .autoOpenSoftInput(true)
                        .asCustom(new CustomEditTextBottomPopup(this, "" + model.id)).show();
                break;
            case R.id.newsdetail_shoucang:
            case R.id.linear_collect:
            case R.id.linear_un_collect:
                if (DatasStore.isLogin()) {
                    if (shoucangModel != null) {
                        // The same test as in getCollect, so the layout on screen and the request
                        // sent always agree.
                        if ("1".equals(shoucangModel.can_collection) || "1.0".equals(shoucangModel.can_collection)) {
                            member_collection_add();//收藏
                        } else {
                            member_collection_cancel();//取消收藏
                        }
                    }
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.newsdetail_dianzan:

                if (DatasStore.isLogin()) {
                    if (shoucangModel != null) {
                        if (shoucangModel.praise_num == 0) {
                            member_praise_add();//点赞
                        } else {
                            member_praise_cancel();//取消点赞
                        }
                    }
                } else {
                    LoginActivity.start(this);
                }

                break;
            case R.id.newsdetail_share:
                // Shares the item's title, content and detail URL through NewsSharePopup.
                ShareModel shareModel = new ShareModel(model.title, model.content, model.detail);
                new XPopup.Builder(this)
                        .asCustom(new NewsSharePopup(this, this, shareModel)).show();
                break;
        }
    }


    private void member_praise_add() {
        // On success praise_num is set to 1 locally, so the next tap cancels without refetching;
        // on failure the server's message is shown and nothing changes.
        new MemberModel().member_praise_add("" + model.id, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                newsdetailDianzan.setImageResource(R.mipmap.news_dianzan_down);
                ToastUtils.show("点赞成功");
                shoucangModel.praise_num = 1;
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtils.show(resultsModel.getErrorMsg());
            }
        });
    }

    private void member_praise_cancel() {
        // Mirrors member_praise_add: success sets praise_num to 0, so the next tap adds the like
        // again.
        new MemberModel().member_praise_cancel("" + model.id, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                newsdetailDianzan.setImageResource(R.mipmap.news_dianzan);
                ToastUtils.show("取消点赞成功");
                shoucangModel.praise_num = 0;
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtils.show(resultsModel.getErrorMsg());
            }
        });
    }

    private void member_collection_add() {
        // Success writes "0", which the click handler treats as already collected, so the next tap
        // cancels; the layouts are swapped the same way getCollect does for that value.
        new MemberModel().member_collection_add("" + model.id, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                if (shoucangModel != null) {
                    shoucangModel.can_collection = "0";
                }
                ToastUtils.show("收藏成功");
                linearLayout.setVisibility(View.VISIBLE);
                linearUnCollect.setVisibility(View.GONE);

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtils.show(resultsModel.getErrorMsg());
            }
        });
    }


    private void member_collection_cancel() {
        // Mirrors member_collection_add: success writes "1", which shows linear_un_collect so the
        // next tap adds the item again.
        new MemberModel().member_collection_cancel("" + model.id, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                if (shoucangModel != null) {
                    shoucangModel.can_collection = "1";
                }
                ToastUtils.show("取消收藏成功");
                linearLayout.setVisibility(View.GONE);
                linearUnCollect.setVisibility(View.VISIBLE);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtils.show(resultsModel.getErrorMsg());
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The WebView is detached from its parent before destroy, cleared by loading an empty page and
     * stopped. Its clients are then unset so no callback reaches this finishing activity, and the
     * field is nulled so later null checks can see it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.removeAllViews();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Ignores the progress value: every call shows the placeholder and hides the content. The null
     * checks cover calls that arrive after the views have been unbound.
     */
    @Override
    public void startProgress(int progress) {
        if (wvContentLayout != null && wvPlaceHolderLayout != null) {
            wvPlaceHolderLayout.setVisibility(View.VISIBLE);
            wvContentLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The content is revealed 500 ms after the page finishes. If posting throws, the same switch
     * happens at once, inside the catch.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    wvPlaceHolderLayout.setVisibility(View.GONE);
                    wvContentLayout.setVisibility(View.VISIBLE);
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
            if (wvContentLayout != null && wvPlaceHolderLayout != null) {
                wvPlaceHolderLayout.setVisibility(View.GONE);
                wvContentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only the placeholder text changes; the placeholder stays visible and the content stays
        // hidden until a later onPageFinished.
        if (wvContentLayout != null && wvPlaceHolderLayout != null) {
            if (textView != null) {
                textView.setText("加载异常..");
            }
        }
    }

    @Override
    public void fullViewAddView(View view) {
        // Each fullscreen request wraps the view in a new holder on top of the decor view.
        // showVideoFullView and hideVideoFullView need this to have run first, otherwise
        // videoFullView is null.
        FrameLayout decor = (FrameLayout) this.getWindow().getDecorView();
        videoFullView = new FullscreenHolder(this);
        videoFullView.addView(view);
        decor.addView(videoFullView);
    }

    @Override
    public FrameLayout getVideoFullView() {
        return null;
    }

    @Override
    public View getVideoLoadingProgressView() {
        return null;
    }

    @Override
    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVideoFullView() {
        videoFullView.setVisibility(View.GONE);
    }

    @Override
    public void startFileChooserForResult(Intent intent, int requestCode) {

    }


    @Override
    public boolean isOpenThirdApp(String url) {
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String str) {
        // Only this exact string has an effect: page goes back to 1 before initData, so
        // getComments replaces the whole list.
        switch (str) {
            case "删除新闻评论":
                page = 1;
                initData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModel eventModel) {
        // Flag 17 follows a login: the collect/like state is fetched again for the new member.
        switch (eventModel.flag) {
            case 17:
                getCollect();
                break;
        }
    }

}
