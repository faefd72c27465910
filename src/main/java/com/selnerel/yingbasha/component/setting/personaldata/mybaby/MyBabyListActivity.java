/*
 * Lists the user's babies above a list of recommended activities, and fills both from one server
 * call. The outer ListView carries two header views; the first holds an inner list of babies, and
 * the outer list's own adapter shows the recommendations from the shared list. onResume repeats
 * the request every time the screen returns, so a baby added in AddBabyActivity appears on the way
 * back. A response with no babies hides the whole outer list, recommendations included, and shows
 * the empty layout with its add button.
 */
package com.selnerel.yingbasha.component.setting.personaldata.mybaby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.mine.mineitem.myfollowactivity.MineFollowResult;
import com.selnerel.yingbasha.component.mine.mineitem.myfollowactivity.MineRecommendAdapter;
import com.selnerel.yingbasha.component.setting.personaldata.addbaby.AddBabyActivity;
import com.obrirex.hunbasha.View.UnscrollableListView;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBabyListActivity extends TitleBaseActivity {


    private ListView lv;
    /**
     * Inner baby list found inside headView; it gets a new MyBabyListAdapter on every non-empty
     * response.
     */
    private UnscrollableListView unLv;
    @BindView(R.id.no_baby_layout)
    LinearLayout noBabyLayout;
    @BindView(R.id.add_baby_btn)
    TextView addBabyBtn;
    private String BabyListTag = "Babylist";
    private MyBabyListAdapter adapter;
    private LayoutInflater inflater;
    private View headView;
    private View headTipView;
    private MineRecommendAdapter recommendAdapter;
    /**
     * Backing list held by recommendAdapter. It is cleared and refilled in place so the adapter
     * keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<MineFollowResult.MineFollowList> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_baby_list);
        ButterKnife.bind(this);
        setMyTitle("我的宝贝");
        inflater=LayoutInflater.from(this);
        headView=inflater.inflate(R.layout.babylist_head_view_layout,null);
        headTipView=inflater.inflate(R.layout.baby_list_tip_headview_layout,null);
        unLv= (UnscrollableListView) headView.findViewById(R.id.unLv);
        recommendAdapter=new MineRecommendAdapter(this,list);
        lv= (ListView)findViewById(R.id.lv);
        // Headers go in before setAdapter, in display order: babies first, then the tip view, then
        // the recommendation rows.
        lv.addHeaderView(headView);
        lv.addHeaderView(headTipView);
        lv.setAdapter(recommendAdapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate as well, so no separate initial request is made.
        getInfoTask();
    }
    /**
     * Puts no parameters into the request map; the result is delivered to the gsonHttp field
     * below.
     */
    public void getInfoTask() {
        HttpBean httpBean = new HttpBean();
        Map<String, Object> map = new HashMap<>();
        httpBean.setmPostData(map);
        httpBean.setBaseUrl(Api.YBS_MY_BABY_LISTS);
        httpBean.setHttp_tag(BabyListTag);
        HttpTask task = new HttpTask(httpBean, gsonHttp, MyBabyListActivity.this, true);
    }
    /**
     * Created as a field initializer, before onCreate binds the views. Its callbacks use lv, unLv
     * and noBabyLayout, which are only set once onCreate has run.
     */
    private GsonHttp<MyBabyListResult> gsonHttp = new GsonHttp<MyBabyListResult>(MyBabyListActivity.this, MyBabyListResult.class) {
        @Override
        protected void doExecuteSuccess(MyBabyListResult result) {
            MyBabyListResult resLists = result;
            if (resLists != null) {
                if (resLists.getData() != null) {
                    // A null or empty babies list counts as no babies. For example, babies of size
                    // 0 hides lv, together with its headers and the recommendations, and shows
                    // noBabyLayout.
                    if (resLists.getData().getBabies() == null || resLists.getData().getBabies().size() < 1) {

                        lv.setVisibility(View.GONE);
                        noBabyLayout.setVisibility(View.VISIBLE);
                    } else {
                        lv.setVisibility(View.VISIBLE);
                        noBabyLayout.setVisibility(View.GONE);
                        // A fresh adapter is built from the response list on every refresh instead
                        // of updating the previous one.
                        adapter = new MyBabyListAdapter(MyBabyListActivity.this,resLists.getData().getBabies());
                        unLv.setAdapter(adapter);
                    }
                    // A null rec_actives keeps the previous recommendations. A non-null list
                    // replaces them even when lv is hidden.
                    if(resLists.getData().getRec_actives()!=null){
                        list.clear();
                        list.addAll(resLists.getData().getRec_actives());
                        recommendAdapter.notifyDataSetChanged();

                    }
                }
            }
        }



        @Override
        protected void doExecuteBackground(MyBabyListResult result) {

        }

        // Server and network failures leave the screen showing whatever the previous refresh
        // displayed.
        @Override
        protected void doExecuteFailed(MyBabyListResult result) {

        }

        @Override
        protected void doNetFailed() {

        }
    };


    /**
     * Only the add button is bound; it opens AddBabyActivity through the base class helper.
     */
    @OnClick(R.id.add_baby_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_baby_btn:
                goToActivity(AddBabyActivity.class);
                break;
            default:
                break;
        }
    }
}
