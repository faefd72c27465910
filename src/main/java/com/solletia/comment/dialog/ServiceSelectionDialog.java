/*
 * Bottom-anchored dialog offering up to two service choices taken from a CommentPublishData list.
 * Tapping a choice dismisses the dialog and hands that entry's content to the listener. The
 * constructor creates the view, copies the list, stores the listener and fills the two text views,
 * so both bound views exist before loadViews reads them.
 */
package com.solletia.comment.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.comment.R;
import com.solletia.comment.R2;
import com.solletia.comment.publish.model.entity.CommentPublishData;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.dialog.JHBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ServiceSelectionDialog extends JHBaseDialog {
    @BindView(R2.id.tv_arrive_shope)
    TextView mTvArriveShope;
    @BindView(R2.id.tv_shoot)
    TextView mTvShoot;

    /**
     * The dialog's own copy, so later changes to the caller's list don't reach it.
     */
    private List<CommentPublishData> mDataList = new ArrayList<>();

    private OnSelectServiceListener mSelectServiceListener;

    public ServiceSelectionDialog(Context context, List<CommentPublishData> list, OnSelectServiceListener listener) {
        super(context, R.style.comment_bottom_dialog);
        // 构造时即建好视图：调用方在 show 之前就要用到绑定的控件
        create();
        mDataList.addAll(list);
        mSelectServiceListener = listener;
        loadViews();
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int layoutId() {
        return R.layout.comment_service_select_dialog;
    }

    /**
     * Only the first two entries are used: index 0 fills the arrive-shop view and index 1 the
     * shoot view. Further entries are ignored, and with fewer than two entries an unused view
     * keeps its layout text and gets no click handler.
     */
    private void loadViews() {
        for (int i = 0; i < mDataList.size(); i++) {
            CommentPublishData data = mDataList.get(i);
            if (i == 0) {
                mTvArriveShope.setText(data.getShow_name());
                mTvArriveShope.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses before notifying, so the listener runs while the dialog is
                        // already closing; a null listener would throw only after dismissal.
                        dismiss();
                        mSelectServiceListener.getPhaseType(data.getContent());
                    }
                });
            }
            if (i == 1) {
                mTvShoot.setText(data.getShow_name());
                mTvShoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        mSelectServiceListener.getPhaseType(data.getContent());
                    }
                });
            }
        }
    }

    @Override
    public void initViews() {
        // Tags each choice with its analytics key so taps can be attributed to the store or shoot
        // option.
        AnalysisUtils.getInstance().setPreAnalysisData(mTvArriveShope,"com_store");
        AnalysisUtils.getInstance().setPreAnalysisData(mTvShoot,"com_shoot");
    }

    @Override
    protected void setWindowParam() {
        // Full screen width, height fitted to content, pinned to the bottom edge.
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

}
