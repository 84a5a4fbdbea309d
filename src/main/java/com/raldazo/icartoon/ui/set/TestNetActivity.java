/*
 * Runs a chain of network diagnostics and shows each result as a row in a list. It starts with
 * device and storage info, then checks general connectivity, an IP lookup, the comic info API over
 * plain http and then over https, and the image-route lookup. It then downloads a test image
 * through each route and runs a route trace for each one. Each asynchronous step starts the next
 * one from its own callback, so rows appear in a fixed order, and the shared fields mComicBean and
 * listLines carry data from the API steps to the image steps. When the chain ends, onComplete
 * unlocks copying and feedback, reports the results and may send them to the feedback endpoint.
 */
package com.raldazo.icartoon.ui.set;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canping.LDNetDiagnoService.LDNetDiagnoListener;
import com.canyinghao.canping.utils.PingDNSUtils;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.umeng.analytics.MobclickAgent;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicDomainItemBean;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.SDCardChooseBean;
import com.raldazo.icartoon.model.TestNetBean;
import com.raldazo.icartoon.ui.adapter.TestNetAdapter;
import com.raldazo.icartoon.ui.mine.UserFeedBackNewActivity;
import com.raldazo.icartoon.utils.FrescoUtils;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.InputContactDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description 测网工具
 */
public class TestNetActivity extends SwipeBackActivity {

    @BindView(R.id.tag_toolBar)
    MyToolBar toolBar;
    @BindView(R.id.recycler)
    RecyclerViewEmpty recycler;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Holds the result rows in the order they are added; every step appends through addLastItem,
     * and the copy, feedback and report paths read it back through getCopyList.
     */
    private TestNetAdapter adapter;

    /**
     * Filled by whichever of testComicHttp or testComic parses successfully, with the later one
     * winning; testLines and testPic read its first chapter for the image domain and picture path.
     */
    private ComicBean mComicBean;
    /**
     * Referer for the image requests in getPic; it keeps this default unless a ReadBean was passed
     * in, in which case its sourceUrl replaces it.
     */
    private String sourceUrl = Constants.WEB_M;
    /**
     * Optional context from the reader screen; when present it overrides the image domain in
     * testLines and the image URL in getPic.
     */
    private ReadBean readBean;
    /**
     * Optional error text from the reader; onComplete appends it as an extra failed row to the
     * reported and submitted results.
     */
    private String mReadLoadError;


    /**
     * Device fields filled by testPhone and reused in the analytics report built in onComplete.
     */
    private String brand = "";
    private String model = "";
    private String release = "";

    /**
     * Builds the list, adds the device row synchronously, then starts the asynchronous chain with
     * the storage check on the thread pool.
     */
    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        this.setContentView(R.layout.activity_test_net);
        ButterKnife.bind(this);
        this.setToolbar(toolBar);
        toolBar.setTextCenter(R.string.set_net_test);
        toolBar.setTextRight(getString(R.string.opr_feedback));
        if (this.getIntent().hasExtra("intent_bean")) {
            readBean = (ReadBean) getIntent().getSerializableExtra("intent_bean");
        }
        if (this.getIntent().hasExtra("readLoadError")) {
            mReadLoadError = getIntent().getStringExtra("readLoadError");
        }
        recycler.setLayoutManager(new LinearLayoutManagerFix(context));
        adapter = new TestNetAdapter(recycler);
        recycler.setAdapter(adapter);
        testPhone();
        // The storage scan runs on the thread pool rather than on the UI thread; its listener adds
        // the row and only then starts the network steps, so the storage row always comes before
        // the network rows.
        ThreadPool.getInstance().submit(new Job<TestNetBean>() {
            @Override
            public TestNetBean run() {
                return testSdCard();
            }
        }, new FutureListener<TestNetBean>() {
            @Override
            public void onFutureDone(final TestNetBean bean) {
                // If the screen is closing when the scan finishes, the whole chain stops here, and
                // onComplete is never reached.
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (bean != null) {
                    adapter.addLastItem(bean);
                }
                testLocalNetWork();
            }
        });

    }

    /**
     * Builds the "phone info" row, which is always marked successful; lines are added only for
     * values that are not empty, and the screen size is always added, e.g. "1080x1920" from
     * widthPixels 1080 and heightPixels 1920.
     */
    private void testPhone() {
        TestNetBean bean = new TestNetBean();
        bean.title = getString(R.string.msg_get_phone_info_success);
        bean.isSuccess = true;
        String msg = "";
        brand = PhoneHelper.getInstance().getBrand();
        release = PhoneHelper.getInstance().getRelease();
        model = PhoneHelper.getInstance().getModel();
        String simOperate = "";
        // Reading the SIM operator may throw; any Throwable just leaves the operator line out of
        // the row.
        try {
            simOperate = PhoneHelper.getInstance().getSimOperatorName();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(brand)) {
            msg = addStringLine(msg, getString(R.string.msg_phone_band) + brand);
        }
        if (!TextUtils.isEmpty(model)) {
            msg = addStringLine(msg, getString(R.string.msg_phone_name) + model);
        }

        if (!TextUtils.isEmpty(simOperate)) {
            msg = addStringLine(msg, getString(R.string.msg_net_company) + simOperate);
        }

        if (!TextUtils.isEmpty(release)) {
            msg = addStringLine(msg, getString(R.string.msg_android_version) + release);
        }
        String screen = getResources().getDisplayMetrics().widthPixels + "x" + getResources().getDisplayMetrics().heightPixels;
        msg = addStringLine(msg, getString(R.string.msg_screen_ratio) + screen);
        bean.msgList = msg;
        adapter.addLastItem(bean);
    }

    /**
     * Runs off the UI thread and returns a row rather than touching the adapter. Each storage
     * location from FrescoUtils contributes three lines: path, read/write result and free space.
     * With no locations, the row still has the success title and an empty message.
     */
    private TestNetBean testSdCard() {
        TestNetBean bean = new TestNetBean();
        bean.title = getString(R.string.msg_sd_test_success);
        bean.isSuccess = true;
        String msg = "";
        List<SDCardChooseBean> list = FrescoUtils.updateDownList(context);
        for (SDCardChooseBean itemBean : list) {
            msg = addStringLine(msg, getString(R.string.msg_path) + itemBean.path);
            msg = addStringLine(msg, getString(R.string.msg_read_write) + getString(itemBean.isCanWrite ? R.string.msg_success : R.string.msg_failed));
            msg = addStringLine(msg, getString(R.string.msg_left) + ":" + itemBean.sizeStr);
        }
        bean.msgList = msg;
        return bean;
    }

    /**
     * 测试本地网络
     */
    private void testLocalNetWork() {
        // The title starts with the network type: code 1 becomes "WIFI" and any other code n
        // becomes n + "G", e.g. 4 gives "4G". With no network, the "no net" text is used instead.
        final boolean isNet = PhoneHelper.getInstance().isNetworkAvailable();
        final TestNetBean bean = new TestNetBean();
        String strTitle = getString(R.string.msg_net_type);
        if (isNet) {
            int type = PhoneHelper.getInstance().getNetType();
            String netType = type == 1 ? "WIFI" : type + "G";
            strTitle += netType;
        } else {
            strTitle += getString(R.string.msg_no_net);
        }

        final String finalStrTitle = strTitle;
        // With a network, a fixed public homepage is fetched; both the success and failure
        // callbacks add a row and continue to testNetWork, so a failed probe does not stop the
        // chain.
        if (isNet) {
            CanOkHttp.getInstance()
                    .url("http://www.baidu.com")
                    .setCacheType(4)
                    .setTag(context)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            super.onResponse(response);
                            // The recycler null check, together with the finishing check, keeps
                            // late callbacks from touching a closed screen; if it fails, the chain
                            // ends silently.
                            if (context != null && !context.isFinishing() && recycler != null) {
                                bean.title = getString(R.string.msg_net_test_success);
                                bean.msgList = addStringLine(finalStrTitle, getString(R.string.msg_request_baidu_success));
                                bean.isSuccess = true;
                                adapter.addLastItem(bean);
                                testNetWork();

                            }
                        }

                        @Override
                        public void onFailure(int tag, int code, String msg) {
                            super.onFailure(tag, code, msg);
                            if (context != null && !context.isFinishing() && recycler != null) {
                                bean.title = getString(R.string.msg_net_test_failed);
                                bean.msgList = addStringLine(finalStrTitle, getString(R.string.msg_request_baidu_failed) + msg);
                                bean.err = msg;
                                bean.isSuccess = false;
                                adapter.addLastItem(bean);
                                testNetWork();

                            }
                        }
                    });
        } else {

            // Without a network, no request is made: a failed connectivity row is added, followed
            // by five rows titled with the failure texts of the later steps, and the chain ends at
            // once with onComplete.
            bean.title = getString(R.string.msg_net_test_failed);
            bean.msgList = strTitle;
            bean.isSuccess = false;
            adapter.addLastItem(bean);
            TestNetBean bean1 = new TestNetBean();
            bean1.title = getString(R.string.msg_https_failed);
            adapter.addLastItem(bean1);

            TestNetBean bean2 = new TestNetBean();
            bean2.title = getString(R.string.msg_http_failed);
            adapter.addLastItem(bean2);

            TestNetBean bean3 = new TestNetBean();
            bean3.title = getString(R.string.msg_https_failed);
            adapter.addLastItem(bean3);

            TestNetBean bean4 = new TestNetBean();
            bean4.title = getString(R.string.msg_http_failed);
            adapter.addLastItem(bean4);

            TestNetBean bean5 = new TestNetBean();
            bean5.title = getString(R.string.msg_img_test_failed);
            adapter.addLastItem(bean5);
            onComplete();

        }
    }

    /**
     * Scratch buffer that testPicHeader resets and the two addItem overloads append to; it only
     * holds the summary of the most recent image response.
     */
    String responseString = "";

    /**
     * 用okhttp测试网络
     */
    private void testNetWork() {
        final Request request = new Request.Builder()
                .url(Constants.ip_addr)
                .addHeader("Referer", Constants.ip_addr)
                .get()
                .build();
        // setOpenLog(false) is applied to the shared CanOkHttp instance before its client is taken
        // for this call.
        Call call = CanOkHttp.getInstance().setOpenLog(false).getHttpClient().newCall(request);

        call.enqueue(new Callback() {
            // OkHttp runs enqueue callbacks on a background thread, so the row is built inside
            // runOnUiThread.
            @Override
            public void onFailure(Call call, final IOException e) {
                if (context == null || context.isFinishing() || recycler == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TestNetBean bean = new TestNetBean();
                        bean.title = getString(R.string.msg_ip_test_failed);
                        String list = "";
                        list = addStringLine(list, getString(R.string.msg_connect_failed) + e.getMessage());
                        bean.msgList = list;
                        bean.err = e.getMessage();
                        adapter.addLastItem(bean);
                        testComicHttp();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // One-element array so that the value decoded on the OkHttp thread can be read and
                // changed inside the Runnable below.
                final String[] resultStr = {""};
                if (response.isSuccessful()) {
                    try {

                        byte[] b = response.body().bytes();
                        // The body is decoded as GB2312; a read or decode error is only printed,
                        // which leaves the text empty so the row is marked failed.
                        resultStr[0] = new String(b, "GB2312");
                        LogUtil.e(resultStr[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                }
                // The screen check comes after the body has been read, so a finished screen drops
                // the result without adding a row.
                if (context == null || context.isFinishing() || recycler == null) {
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TestNetBean bean = new TestNetBean();
                        bean.title = getString(R.string.msg_ip_test);
                        boolean isOkip = false;
                        String msg = "";
                        if (resultStr[0] != null && !TextUtils.isEmpty(resultStr[0])) {
                            isOkip = true;
                            // Html.fromHtml removes any markup from the returned page so the row
                            // shows plain text; an empty response gives the "get IP failed" line
                            // and isSuccess false.
                            resultStr[0] = Html.fromHtml(resultStr[0]).toString();
                            msg = addStringLine(msg, resultStr[0]);
                        }
                        if (!isOkip) {
                            msg = addStringLine(msg, getString(R.string.msg_get_ip_failed));
                        }
                        bean.isSuccess = isOkip;
                        bean.msgList = msg;
                        adapter.addLastItem(bean);
                        testComicHttp();
                    }
                });
            }
        });
    }

    /**
     * 用CanOkHttp以http方式测试接口访问
     */
    private void testComicHttp() {
        CanOkHttp.getInstance()
                .add("comic_id", "25933")
                .add("refreshTime", DateHelper.getInstance().getMinLong())
                .url(Utils.getInterfaceApi("getcomicinfo_body").replace("https", "http"))
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int tag, final int code, String msg) {
                        super.onFailure(tag, code, msg);
                        if (context == null || context.isFinishing() || recycler == null) {
                            return;
                        }
                        TestNetBean bean = new TestNetBean();
                        bean.title = getString(R.string.msg_http_failed);
                        bean.msgList = msg;
                        bean.err = msg;
                        // The HTTP code is kept in msg and the error text in both msgList and err,
                        // so the copied JSON shows both.
                        bean.msg = "code:" + code;
                        adapter.addLastItem(bean);
                        testComic();
                    }

                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing() || recycler == null) {
                            return;
                        }

                        TestNetBean bean = new TestNetBean();
                        bean.title = getString(R.string.msg_http_success);
                        bean.isSuccess = true;
                        ComicBean comicBean = null;
                        String msg = addStringLine("", getString(R.string.msg_get_data_success));
                        try {
                            // The row counts as successful only if the body parses into a
                            // ComicBean; a parse error stores the message in err and the raw body
                            // in msg, and leaves mComicBean as it was.
                            comicBean = JSON.parseObject(response.toString(), ComicBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            bean.err = e.getMessage();
                            if (response != null) {
                                bean.msg = response.toString();
                            }

                        }
                        if (comicBean != null) {
                            mComicBean = comicBean;
                            msg = addStringLine(msg, getString(R.string.msg_parse_json_success));
                        } else {
                            msg = addStringLine(msg, getString(R.string.msg_parse_json_failed));
                            bean.isSuccess = false;
                        }

                        bean.msgList = msg;
                        adapter.addLastItem(bean);
                        testComic();


                    }
                });
    }

    /**
     * 测试https访问
     */
    private void testComic() {
        CanOkHttp.getInstance()
                .add("comic_id", "25933")
                .add("refreshTime", DateHelper.getInstance().getMinLong())
                .url(Utils.getInterfaceApi("getcomicinfo_body"))
                .setTag(context)
                .get()
                .setCacheType(0)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int tag, final int code, String msg) {
                        super.onFailure(tag, code, msg);
                        if (context == null || context.isFinishing() || recycler == null) {
                            return;
                        }
                        TestNetBean bean = new TestNetBean();
                        bean.title = getString(R.string.msg_https_failed);
                        bean.msgList = msg;
                        bean.err = msg;
                        bean.msg = "code:" + code;
                        adapter.addLastItem(bean);
                        testLines();
                    }

                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        if (context == null || context.isFinishing() || recycler == null) {
                            return;
                        }
                        TestNetBean bean = new TestNetBean();
                        bean.title = getString(R.string.msg_https_success);
                        bean.isSuccess = true;
                        String msg = addStringLine("", getString(R.string.msg_get_data_success));
                        ComicBean comicBean = null;
                        try {
                            comicBean = JSON.parseObject(response.toString(), ComicBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            bean.err = e.getMessage();
                            if (response != null) {
                                bean.msg = response.toString();
                            }
                        }
                        if (comicBean != null) {
                            mComicBean = comicBean;
                            msg = addStringLine(msg, getString(R.string.msg_parse_json_success));
                        } else {
                            msg = addStringLine(msg, getString(R.string.msg_parse_json_failed));
                            bean.isSuccess = false;
                        }

                        bean.msgList = msg;
                        adapter.addLastItem(bean);
                        testLines();
                    }
                });
    }

    /**
     * Image routes shared by testLines, testPic and getPic; getPic walks it by index. It is only
     * assigned when the route response has status 0, and testPic fills in a single fallback entry
     * when it is null or empty.
     */
    List<ComicDomainItemBean> listLines = null;

    /**
     * 测试获取图片线路
     */
    private void testLines() {
        String domain = Constants.comic_domain;
        if (mComicBean != null && mComicBean.comic_chapter != null && !mComicBean.comic_chapter.isEmpty() && mComicBean.comic_chapter.get(0) != null) {
            domain = mComicBean.comic_chapter.get(0).chapter_domain;
        }
        if (readBean != null) {
            if (TextUtils.isEmpty(readBean.addr)) {//addr为空的情况
                domain = "";
            } else {
                if (!TextUtils.isEmpty(readBean.chapter_domain)) {
                    domain = readBean.chapter_domain;
                } else {
                    domain = Constants.comic_domain;
                }
            }
        }
        // An empty domain skips the route request and goes straight to the image test, so no route
        // row is added.
        if (TextUtils.isEmpty(domain)) {
            testPic();
        } else {
            CanOkHttp.getInstance()
                    .url("http://server." + domain + ":82" + "/mhpic.asp")
                    .setCacheType(0)
                    .setTag(context)
                    .get()
                    .setCallBack(new CanSimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            super.onResponse(response);
                            if (context == null || context.isFinishing() || recycler == null) {
                                return;
                            }
                            TestNetBean bean = new TestNetBean();
                            bean.title = getString(R.string.msg_img_route_success);
                            bean.isSuccess = true;
                            String msg = addStringLine("", getString(R.string.msg_get_data_success));
                            try {
                                ResultBean resultBean = JSON.parseObject(response.toString(), ResultBean.class);
                                // The data field is parsed as the route list only when status is
                                // 0; with any other status, or a parse error, listLines keeps its
                                // earlier value and the row is marked failed if that value is
                                // empty.
                                if (resultBean != null && resultBean.status == 0) {
                                    listLines = JSON.parseArray(resultBean.data, ComicDomainItemBean.class);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                if (response != null) {
                                    bean.msg = response.toString();
                                }

                            }
                            if (listLines != null && !listLines.isEmpty()) {
                                msg = addStringLine(msg, getString(R.string.msg_parse_json_success));
                            } else {
                                msg = addStringLine(msg, getString(R.string.msg_parse_json_failed));
                                bean.isSuccess = false;
                            }

                            bean.msgList = msg;
                            adapter.addLastItem(bean);
                            // Both the success and failure paths go on to testPic, so a failed
                            // route lookup still lets the image test run with the fallback route.
                            testPic();
                        }

                        @Override
                        public void onFailure(int tag, final int code, String msg) {
                            super.onFailure(tag, code, msg);
                            if (context == null || context.isFinishing() || recycler == null) {
                                return;
                            }
                            TestNetBean bean = new TestNetBean();
                            bean.title = getString(R.string.msg_img_route_failed);
                            bean.msgList = msg;
                            bean.err = msg;
                            bean.msg = "code:" + code;
                            adapter.addLastItem(bean);
                            testPic();
                        }
                    });
        }
    }

    /**
     * 测试图片访问
     */
    private void testPic() {

        if (mComicBean == null || mComicBean.comic_chapter == null || mComicBean.comic_chapter.isEmpty() || mComicBean.comic_chapter.get(0) == null) {
            onComplete();
            return;
        }
        ChapterListItemBean chapter = mComicBean.comic_chapter.get(0);
        String pic = "";
        if (chapter.chapter_image != null && !TextUtils.isEmpty(chapter.chapter_image.middle)) {
            pic = chapter.chapter_image.middle;
        }


        String url = Utils.dealWithReplaceUrl(Utils.randomWithRange(chapter.start_num, chapter.end_num), pic);
        if (listLines == null || listLines.isEmpty()) {
            listLines = new ArrayList<>();
            ComicDomainItemBean lines = new ComicDomainItemBean();
            if (!TextUtils.isEmpty(Constants.gobal_cover)) {
                lines.domain = Constants.gobal_cover.replace("http://", "");
            }
            listLines.add(lines);
        }
        // Starts the per-route loop at index 0; each route's trace calls getPic with the next
        // index.
        getPic(0, url);
    }

    private String getDefaultDomainString(ComicDomainItemBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.domain)) {
            return Constants.gobal_cover;
        }
        String domain = bean.domain;
        if (TextUtils.isEmpty(domain)) {
            return Constants.gobal_cover;
        }
        if (!domain.contains("mhpic")) {
            domain += ":82";
        }
        domain = "http://" + domain;
        return domain;
    }

    /**
     * Tries one route per call: an index past the end of listLines finishes the whole test.
     * Otherwise the image is requested, a row is added, and testTrace runs, which calls this
     * method again with position + 1.
     */
    private void getPic(final int position, final String url) {
        if (listLines == null || position >= listLines.size()) {
            onComplete();
            return;
        }
        final ComicDomainItemBean itemBean = listLines.get(position);
        final String domain = getDefaultDomainString(itemBean);
        String picUrl = domain + url;
        // In the reader context, the URL from the comic data is replaced: an empty addr uses
        // readBean.url as is, and otherwise the route prefix is joined with addr.
        if (readBean != null) {
            picUrl = TextUtils.isEmpty(readBean.addr) ? readBean.url : domain + readBean.addr;
        }
        if (readBean != null) {
            sourceUrl = readBean.sourceUrl;
        }

        // Referer and the app User-Agent are sent with the image request.
        final String finalPicUrl = picUrl;
        Request request = new Request.Builder()
                .addHeader("Referer", sourceUrl)
                .addHeader("User-Agent", App.getInstance().getUa())
                .url(picUrl)
                .get()
                .build();
        Call call = CanOkHttp.getInstance().setOpenLog(false).getHttpClient().newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (context == null || context.isFinishing() || recycler == null) {
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final String host = getTraceHost(finalPicUrl);

                        TestNetBean bean = new TestNetBean();
                        bean.title = getString(R.string.msg_test_img_failed, host);
                        bean.msg = finalPicUrl;

                        bean.msgList = e.getMessage();
                        adapter.addLastItem(bean);
                        // A failed download marks the route entry with isHttpFail; the trace still
                        // runs so the next route is still tried.
                        itemBean.isHttpFail = true;
                        testTrace(host, position, url);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // On a finished screen, the response is closed here because no Runnable will run
                // to close it, and the loop stops without calling onComplete.
                if (context == null || context.isFinishing() || recycler == null) {
                    response.close();
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final String host = getTraceHost(finalPicUrl);
                        TestNetBean bean = new TestNetBean();
                        boolean isOksuccess = false;
                        String msg = "";
                        if (response != null) {
                            // The header summary is built before close(), because it reads the
                            // request, headers and body length from the open response.
                            msg = testPicHeader(bean, response);
                            isOksuccess = response.isSuccessful();
                            response.close();
                        }
                        // Success is the HTTP status alone (2xx); the body is not read. Both
                        // branches add a row with the URL in msg and then trace the same host.
                        if (isOksuccess) {
                            bean.title = getString(R.string.msg_test_img_success, host);
                            bean.isSuccess = true;
                            bean.msg = finalPicUrl;

                            bean.msgList = msg;
                            adapter.addLastItem(bean);
                            testTrace(host, position, url);
                        } else {
                            bean.title = getString(R.string.msg_test_img_failed, host);
                            bean.msg = finalPicUrl;
                            bean.msgList = msg;
                            adapter.addLastItem(bean);
                            itemBean.isHttpFail = true;
                            testTrace(host, position, url);
                        }
                    }
                });
            }
        });
    }

    /**
     * 拼接请求概要及请求头、响应头信息
     */
    private String testPicHeader(TestNetBean bean, Response response) {

        Request request = response.request();
        Headers responseHeaders = response.headers();
        responseString = "";

        addItem("Overview");
        bean.picUrl = response.request().url().toString();

        addItem("Method", request.method());

        addItem("Code", response.code() + "");
        // Time is the gap between sending and receiving in milliseconds, e.g. sent at 1000 and
        // received at 1250 gives "250ms".
        addItem("TotalTime", response.receivedResponseAtMillis() - response.sentRequestAtMillis() + "ms");

        // contentLength is passed as is; OkHttp reports -1 when the body length is unknown.
        addItem("Size", FileHelper.getInstance().byteToMB(response.body().contentLength()));

        Headers headers = request.headers();
        if (headers != null && headers.size() > 0) {
            addItem("Request Header");
            for (String key : headers.names()) {
                // Headers.get returns the last value for a name that repeats, so each header name
                // gives one line.
                addItem(key, headers.get(key));
            }
        }
        if (responseHeaders != null && responseHeaders.size() > 0) {
            addItem("Response Header");
            for (String key : responseHeaders.names()) {
                // Cookie response headers are left out of the summary.
                if ("Cookie".equals(key)) {
                    continue;
                }
                addItem(key, responseHeaders.get(key));
            }
        }
        return responseString;
    }

    /**
     * Appends a section heading, e.g. "Overview" becomes "----Overview----\n".
     */
    private void addItem(String title) {
        responseString += "----" + title + "----\n";
    }

    /**
     * Appends one "key : value" line, e.g. "Code : 200\n".
     */
    public void addItem(String key, String value) {
        responseString += key + " : " + value + "\n";
    }

    /**
     * 对图片域名做路由追踪，完成后测试下一条线路
     */
    private void testTrace(final String host, final int position, final String url) {
        PingDNSUtils.trace(context, host, new LDNetDiagnoListener() {

            @Override
            public void OnNetDiagnoUpdated(String log) {
                LogUtil.e(log);

            }

            @Override
            public void OnNetDiagnoFinished(boolean isOkFinish, String list) {
                if (context == null || context.isFinishing() || recycler == null) {
                    return;
                }
                TestNetBean bean = new TestNetBean();
                bean.title = getString(R.string.msg_dns, host);
                bean.msgList = list;
                bean.isSuccess = isOkFinish;
                adapter.addLastItem(bean);
                // Continues the route loop; on the last route this reaches the end check in getPic
                // and calls onComplete.
                getPic(position + 1, url);
            }
        });
    }

    private String getTraceHost(String url) {
        try {
            URL uri = new URL(url);
            LogUtil.e(uri.getHost());
            return uri.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public void initListener(Bundle bundle) {
        super.initListener(bundle);
        toolBar.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengHelper.getInstance().onEventMyPageClick("反馈", null, null, v);
                if (isComplete) {
                    String info = "";
                    List<TestNetBean> listData = adapter.getCopyList();
                    if (listData != null) {
                        info = JSON.toJSONString(listData);
                    }
                    Utils.startActivity(v, context, new Intent(context, UserFeedBackNewActivity.class).putExtra("intent_other", info).putExtra("intent_goto", -1));
                } else {
                    PhoneHelper.getInstance().show(R.string.msg_waiting_for_test);
                }

            }
        });
    }

    /**
     * Set only by onComplete; it gates both the copy button and the toolbar feedback action.
     */
    private boolean isComplete;

    /**
     * Ends the test. It marks it complete, updates the hint, and reports all rows as JSON with the
     * device brand, model, release and app version through MobclickAgent.reportError. If any row
     * failed, it then sends the results to the feedback endpoint.
     */
    private void onComplete() {
        isComplete = true;
        tvHint.setText(R.string.msg_net_test_complete);
        if (adapter == null) {
            return;
        }
        boolean canFeedBack = false;
        List<TestNetBean> listData = adapter.getCopyList();
        if (listData != null) {
            // The reader's error is added to the list from getCopyList for the report and the
            // submission; the visible list is not changed here.
            if (!TextUtils.isEmpty(mReadLoadError)) {
                TestNetBean bean1 = new TestNetBean();
                bean1.msg = mReadLoadError;
                bean1.isSuccess = false;
                listData.add(bean1);
            }
            String result = JSON.toJSONString(listData);
            LogUtil.e(result);
            MobclickAgent.reportError(context.getApplicationContext(), "网络测试" + (brand + " " + model + " " + release + " " + PhoneHelper.getInstance().getVersion() + "\n" + result));
            try {
                // A single row with isSuccess false is enough to send automatic feedback; when
                // every row passed, nothing is sent.
                if (!listData.isEmpty()) {
                    for (TestNetBean bean : listData) {
                        if (bean != null && !bean.isSuccess) {
                            canFeedBack = true;
                            break;
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }


            if (canFeedBack) {//用户反馈
                final String finalResult = result;
                // A stored contact is reused. Otherwise a dialog asks for one, saves it under
                // "CONTACT_MAIL" so later runs skip the dialog, and only then sends; closing the
                // dialog without confirming sends nothing.
                String userInput = PreferenceUtil.getString("CONTACT_MAIL", "", context);
                if (TextUtils.isEmpty(userInput)) {
                    if (context == null || context.isFinishing()) {
                        return;
                    }
                    new InputContactDialog(context)
                            .setOnSureListener(new InputContactDialog.OnSureListener() {
                                @Override
                                public void onSure(CanBaseDialog dialog, String chatNum) {
                                    PreferenceUtil.putString("CONTACT_MAIL", chatNum, context);
                                    feedback(chatNum, finalResult);
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    feedback(userInput, result);
                }
            }


        }


    }


    @OnClick({R.id.btn_copy})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_copy:
                // Copying is refused until onComplete has run; after that, the rows go to the
                // clipboard as one JSON string.
                if (!isComplete) {
                    PhoneHelper.getInstance().show(R.string.msg_waiting_for_test);
                    return;
                }
                List<TestNetBean> listData = adapter.getCopyList();
                if (listData != null) {
                    String info = JSON.toJSONString(listData);
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("text", info));
                    PhoneHelper.getInstance().show(R.string.msg_copy_success);
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Joins lines with "\n", without a leading newline on the first one: ("", "A") gives "A", and
     * ("A", "B") gives "A\nB".
     */
    private String addStringLine(String info, String msg) {


        if (TextUtils.isEmpty(info)) {
            info = msg;
        } else {
            info += "\n" + msg;
        }
        return info;
    }

    /**
     * Posts the result JSON with the contact, screen size, stored "LINE_IP" value and Referer to
     * the feedback endpoint. The Referer comes from the "REFER" preference and falls back to
     * Constants.WEB_APP. Both callbacks are empty, so the outcome of the post is not shown to the
     * user.
     */
    private void feedback(final String chlnNum, String msg) {

        String lines = "";
        if (TextUtils.isEmpty(lines)) {
            lines = PreferenceUtil.getString("LINE_IP", "", context);
        }
        String strRederer = "";
        if (TextUtils.isEmpty(strRederer)) {
            strRederer = PreferenceUtil.getString("REFER", "", context);
        }
        if (TextUtils.isEmpty(strRederer)) {
            strRederer = Constants.WEB_APP;
        }
        LogUtil.e(chlnNum);
        CanOkHttp.getInstance()
                .addHeader("Content-Type", "application/json")
                .addHeader("User-Agent", Utils.getPhoneInfo())
                .add("lineip", lines)
                .add("refer", strRederer)
                .add("usermessage", msg)
                .add("contact", chlnNum)
                .add("screen", getResources().getDisplayMetrics().widthPixels + "x" + getResources().getDisplayMetrics().heightPixels)
                .setCacheType(0)
                .setTag(context)
                .url("http://feedback.example:6117/send.asp")
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onFailure(int tag, int code, String msg) {
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }
}
