/*
 * Shows a full-width bottom dialog listing named scores, each with a whole-star bar the user can
 * change, and hands the edited list back when the user confirms. setData copies the given scores
 * into the dialog's own list and builds a fresh adapter over it. Each star change writes the new
 * score back into that same list at the row's position, so the confirm click passes the edited
 * values. The constructor calls create() before anything else, so the bound views exist by the
 * time setData runs.
 */
package com.solletia.comment.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solletia.comment.R;
import com.solletia.comment.R2;
import com.solletia.comment.publish.model.entity.SingleScoreVo;
import com.solletia.component.widgets.StarBar;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.dialog.JHBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class OverAllCommentDialog extends JHBaseDialog {
    @BindView(R2.id.iv_x)
    ImageView     mIvX;
    @BindView(R2.id.recycler_view)
    RecyclerView  mRecyclerView;
    @BindView(R2.id.btn_publish_sure)
    Button        mBtnPublishSure;
    /**
     * Backing list shared by the adapter's star listeners and the confirm callback. setData
     * appends to it rather than replacing it, so calling setData twice lists every score twice.
     */
    private List<SingleScoreVo>   mSingleScoreList = new ArrayList<>();
    private OnOverAllCommentListener mListener;

    public OverAllCommentDialog(Context context, OnOverAllCommentListener listener) {
        super(context, R.style.comment_bottom_dialog);
        // 构造时即建好视图：调用方在 show 之前就要用到绑定的控件
        create();
        this.mListener = listener;
    }

    /**
     * A null list is skipped, but the views are still built, so the dialog then shows whatever the
     * list already held, possibly nothing.
     */
    public void setData(List<SingleScoreVo> scoreVoList){
        if(scoreVoList != null){
            mSingleScoreList.addAll(scoreVoList);
        }
        loadViews();
    }

    /**
     * Each call creates and binds a new adapter and fills it with the whole backing list, so rows
     * reflect the list's state at call time.
     */
    private void loadViews(){
        OverAllCommentAdapter commentAdapter = new OverAllCommentAdapter(mContext);
        new RecyclerBuild(mRecyclerView).bindAdapter(commentAdapter,false)
                .setLinerLayout(true)
                .setLinearLayouNoScroll()
                .setItemSpace(0);
        commentAdapter.addAll(mSingleScoreList);
    }

    @Override
    public int layoutId() {
        return R.layout.comment_over_all_comment;
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void setWindowParam() {
        // Full screen width, height sized to content, and the window pinned to the bottom edge.
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @OnClick({R2.id.iv_x, R2.id.btn_publish_sure})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // The close icon records an analytics event and dismisses without calling the listener, so
        // edits are simply dropped. The confirm button dismisses first and then passes the list to
        // the listener.
        if (viewId == R.id.iv_x) {
            AnalysisUtils.getInstance().setPreAnalysisData(mIvX, "com_x");
            dismiss();
        } else if (viewId == R.id.btn_publish_sure) {
            dismiss();
            // The list passed here is the same instance the star listeners mutated, so it carries
            // every change made in the dialog.
            mListener.publishCommentSure(view,mSingleScoreList);
        }
    }

    /**
     * Declared as an inner class so its star listeners can write into the dialog's backing list.
     */
    class OverAllCommentAdapter extends CommonRecyclerViewAdapter<SingleScoreVo>{
        public OverAllCommentAdapter(Context context) {
            super(context, R.layout.comment_over_all_adapter);
        }

        @Override
        protected void convert(ViewRecycleHolder holder, SingleScoreVo scoreVo, final int position) {
            final TextView tvSingleScore  = holder.getView(R.id.tv_single_score);
            final StarBar starBar = holder.getView(R.id.star_bar);
            final TextView tvGrade= holder.getView(R.id.tv_grade);
            tvSingleScore.setText(scoreVo.getName());
            // The score must be a numeric string: "4" gives a mark of 4.0, while a null or
            // non-numeric score throws here.
            starBar.setStarMark(Float.parseFloat(scoreVo.getScore()));
            starBar.setIntegerMark(true);
            setStarText(tvGrade,scoreVo.getScore());

            // Casting the mark to int drops any fraction, e.g. 3.0 becomes "3". That string
            // updates the label and is stored at the position captured when the row was bound.
            starBar.setOnStarChangeListener((mark)->{
                AnalysisUtils.getInstance().setPreAnalysisData(starBar, "com_send_mark", "mall_comment_send_mark");
                String score = ((int)mark)+"";
                setStarText(tvGrade,score);
                mSingleScoreList.get(position).setScore(score);
            });

        }

        /**
         * Maps the strings "1" through "5" to fixed labels. Any other value, such as "0" or "4.5",
         * leaves the TextView's current text unchanged.
         */
        private void setStarText(TextView tvGrade, String score) {
            if("1".equals(score)){
                tvGrade.setText("看不上");
            }else if("2".equals(score)){
                tvGrade.setText("不太好");
            }else if("3".equals(score)){
                tvGrade.setText("一般般");
            }else if("4".equals(score)){
                tvGrade.setText("还不错");
            }else if("5".equals(score)){
                tvGrade.setText("超赞的");
            }
        }
    }
}
