/*
 * Shows a single test report as a vertically stacked RecyclerView whose sections each come from
 * their own adapter inside one DelegateAdapter. initViews sets up the VirtualLayoutManager, the
 * shared view pool and the throttled click streams for the back and share buttons. initData
 * injects the route argument and asks the presenter for the report. The presenter calls success,
 * which sets the title, builds the section adapters in display order and stores the result. The
 * stored result is what the share button reads, so share taps do nothing until a report has
 * loaded.
 */
package com.solletia.veigar.pta.TestReportDetail.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.jakewharton.rxbinding.view.RxView;
import com.solletia.component.http.AppSubscriber;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.R2;
import com.solletia.veigar.pta.TestReportDetail.adapter.OverEvaluateAdapter;
import com.solletia.veigar.pta.TestReportDetail.adapter.OverEvaluateImgAdapter;
import com.solletia.veigar.pta.TestReportDetail.adapter.ParticularsEvaluateAdapter;
import com.solletia.veigar.pta.TestReportDetail.adapter.ProductStoreAdapter;
import com.solletia.veigar.pta.TestReportDetail.adapter.TestReportDetailHeadViewAdapter;
import com.solletia.veigar.pta.TestReportDetail.model.TestReportDetailResult;
import com.solletia.veigar.pta.TestReportDetail.presenter.TestReportDetailPresenter;
import com.solletia.veigar.pta.TestReportDetail.view.TestReportDetailView;
import com.solletia.veigar.pta.testchannel.ui.fragment.ShareFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/pta/TestReportDetailActivity")
public class TestReportDetailActivity extends JHBaseActivity implements TestReportDetailView {

    private LinearLayoutHelper linearLayoutHelper;
    /**
     * One RecyclerView adapter that joins the section adapters; success hands it the whole section
     * list through setAdapters.
     */
    private DelegateAdapter delegateAdapter;

    /**
     * Filled from the "report_id" extra by ARouter.inject in initData, and 0 before that runs.
     */
    @Autowired(name = "report_id")
    long reportId;

    private TestReportDetailPresenter mPresenter;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.fl_back)
    FrameLayout mBackFl;
    @BindView(R2.id.fl_share)
    FrameLayout mShareFl;
    @BindView(R2.id.tv_title)
    TextView mTitleTv;
    @BindView(R2.id.ll_default_view)
    LinearLayout mDefaultViewLl;

    /**
     * Section adapters in display order. success appends to this list without clearing it, so each
     * call adds its sections after any already present.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    /**
     * Holds the last non-null report; handleClick reads it to build the share arguments.
     */
    private TestReportDetailResult mTestReportDetailResult;


    @Override
    public int layoutId() {
        return R.layout.pta_activity_test_report_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Allows up to 20 recycled views of view type 0 in the pool attached above.
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager);
        mRecyclerView.setAdapter(delegateAdapter);
        linearLayoutHelper = new LinearLayoutHelper();
        // Sets up the throttled click handling for the back and share buttons.
        onClick();
    }

    @Override
    public void initData() {
        // Must run before reportId is read on the next lines; otherwise the presenter is asked for
        // report 0.
        ARouter.getInstance().inject(this);//这是必须的
        mPresenter = new TestReportDetailPresenter(this);
        // Passing true makes the presenter attach the request dialog to the subscription.
        mPresenter.getTestReportDetail(reportId, true);
    }

    @Override
    public void success(TestReportDetailResult testReportDetailResult) {
        // A null payload shows the default empty view and builds no sections.
        if (testReportDetailResult == null) {
            mDefaultViewLl.setVisibility(View.VISIBLE);
            return;
        }
        mDefaultViewLl.setVisibility(View.GONE);
        mTestReportDetailResult = testReportDetailResult;
        List<TestReportDetailResult> results = new ArrayList<>();
        results.add(testReportDetailResult);
        // Collects overall-evaluation images first, then one report image per specific evaluation,
        // and the same list goes to both image-bearing adapters. For example, 2 overall images and
        // 3 specific evaluations give 5 entries, with indices 0 to 1 overall and 2 to 4 specific.
        ArrayList<String> imgList = new ArrayList<>();
        mTitleTv.setText(AbStringUtils.nullOrString(testReportDetailResult.getReportTitle()));
        //整体评价
        if (AbPreconditions.checkNotEmptyList(testReportDetailResult.getOverallEvaluationImgList())) {
            for (TestReportDetailResult.OverallEvaluationImgListBean bean : testReportDetailResult.getOverallEvaluationImgList()) {
                imgList.add(bean.getOverallEvaluationImg());
            }
        }
        //详细评价
        if (AbPreconditions.checkNotEmptyList(testReportDetailResult.getSpecificEvaluationList())) {
            for (TestReportDetailResult.SpecificEvaluationListBean bean : testReportDetailResult.getSpecificEvaluationList()) {
                imgList.add(bean.getReportImg());
            }
        }
        //测评头部
        TestReportDetailHeadViewAdapter testReportDetailHeadViewAdapter = new TestReportDetailHeadViewAdapter(mContext, new LinearLayoutHelper(), 1, 1);
        adapters.add(testReportDetailHeadViewAdapter);
        testReportDetailHeadViewAdapter.replaceAll(results);
        //整体评价
        OverEvaluateAdapter overEvaluateAdapter = new OverEvaluateAdapter(mContext, new LinearLayoutHelper(), 1, 2);
        adapters.add(overEvaluateAdapter);
        overEvaluateAdapter.replaceAll(results);

        // The image section's item count equals the overall image list size, so the section is
        // added only when that list is non-empty.
        if (AbPreconditions.checkNotEmptyList(testReportDetailResult.getOverallEvaluationImgList())) {
            //整体评价图片
            OverEvaluateImgAdapter overEvaluateImgAdapter = new OverEvaluateImgAdapter(mContext,
                    new LinearLayoutHelper(),
                    testReportDetailResult.getOverallEvaluationImgList().size(), 3);
            overEvaluateImgAdapter.setImgList(imgList);
            adapters.add(overEvaluateImgAdapter);
            overEvaluateImgAdapter.replaceAll(testReportDetailResult.getOverallEvaluationImgList());
        }
        // The detail section gets one item per specific evaluation and is skipped when that list
        // is empty.
        if (AbPreconditions.checkNotEmptyList(testReportDetailResult.getSpecificEvaluationList())) {
            //详情
            ParticularsEvaluateAdapter particularsEvaluateAdapter = new ParticularsEvaluateAdapter(mContext,
                    new LinearLayoutHelper(),
                    testReportDetailResult.getSpecificEvaluationList().size(), 3);
            particularsEvaluateAdapter.setImgList(imgList);
            adapters.add(particularsEvaluateAdapter);
            particularsEvaluateAdapter.replaceAll(testReportDetailResult.getSpecificEvaluationList());
        }

        // 0 means no notice. A product flag of "0" gives 1 and takes precedence over the store
        // flag; for example, both flags "0" give 1, and a product flag "1" with a store flag "0"
        // gives 2.
        int productStore = 0;
        if (testReportDetailResult.getProductIsShelves().equals("0")) {
            productStore = 1;//商品下架
        } else if (testReportDetailResult.getStoreIsShelves().equals("0")) {
            productStore = 2;//店铺下架
        }

        // The notice section is added only when product or store is off shelf, and it receives the
        // productStore code.
        if (productStore != 0) {
            //下架文字
            ProductStoreAdapter productStoreAdapter = new ProductStoreAdapter(mContext, new LinearLayoutHelper(), 1, 4, productStore);
            adapters.add(productStoreAdapter);
            productStoreAdapter.replaceAll(results);
        }

        // Installs the accumulated sections; DelegateAdapter shows them in list order.
        delegateAdapter.setAdapters(adapters);
    }

    public void clickListener() {
        mBackFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mShareFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTestReportDetailResult == null) {
                    return;
                }
            }
        });
    }

    /**
     * Each of the two buttons gets a click stream that stops at activity destroy and lets through
     * at most one click per 600 ms. This keeps rapid double taps from finishing twice or opening
     * two share dialogs.
     */
    private void onClick() {
        for (int id : new int[]{
                R.id.fl_back,
                R.id.fl_share,
        }) {
            // The view is captured as final so onNext can pass it to handleClick, which dispatches
            // on its id.
            final View view = findViewById(id);
            RxView.clicks(view)
                    .compose(this.<Void>bindToLifecycleDestroy())
                    .throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new AppSubscriber<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            handleClick(view);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    /**
     * Chooses the action from the clicked view's id: back finishes the activity, share opens the
     * share sheet.
     */
    private void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_back) {
            finish();
        } else if (id == R.id.fl_share) {
            // Share does nothing until a report has loaded, because every share argument comes
            // from it.
            if (mTestReportDetailResult == null) {
                return;
            }
            // Builds the share sheet through the "/pta/ShareFragment" route with the report title,
            // the overall evaluation text passed through nullOrString, and the share URL. The cast
            // requires that route to produce a ShareFragment.
            ShareFragment shareFragment = (ShareFragment) ARouter.getInstance().build("/pta/ShareFragment")
                    .withString("KEY_TITLE", mTestReportDetailResult.getReportTitle())
                    .withString("KEY_CONTENT", AbStringUtils.nullOrString(mTestReportDetailResult.getOverallEvaluation()))
                    .withString("KEY_WEB_URL", mTestReportDetailResult.getShareUrl()).navigation();
            shareFragment.show(getSupportFragmentManager(), "ShareFragment");
        }
    }


}
