/*
 * FolderTextView is a text view that folds long text behind a clickable "全文"/"收起" link. It
 * measures the stored full text with a StaticLayout at the current content width. Text of at most
 * the pre-fold line count is shown whole. Longer text is cut to the fold line count with "全文"
 * appended when folded, or shown whole with "收起" appended when unfolded. The rebuild runs on the
 * next onDraw after content or fold state changes. Taps on the trailing link either toggle the
 * fold or call the content callback, depending on the click type.
 */
package com.solletia.comment.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.solletia.comment.R;

public class FolderTextView extends AppCompatTextView {
    /**
     * 展开
     */
    private static final String UNFOLD_TEXT = "全文";
    /**
     * 收起
     */
    private static final String FOLD_TEXT = "收起";
    /**
     * 行间距倍数
     */
    private float mSpacingMult = 1.0f;
    /**
     * 行间距的额外值
     */
    private float mSpacingAdd = 0.0f;
    /**
     * 是否折叠
     */
    private boolean mIsFold = false;
    /**
     * 内容回调
     */
    private UnFoldContent mUnFoldContent;
    /**
     * 原始文本
     */
    private String mFullText;
    /**
     * 是否绘制完成
     */
    private boolean mIsDrawed = false;
    /**
     * True from an internal setUpdateText until the next onDraw; while it is set and a full text
     * is stored, setContent keeps that text instead of replacing it.
     */
    private boolean mIsInner = false;

    /**
     * 预折叠行数，超过则显示折叠状态，小于则显示原始状态
     */
    private int mPreFoldLine;
    /**
     * 折叠行数
     */
    private int mFoldLine;
    /**
     * 展开字体颜色
     */
    private int mFontColor;

    public interface UnFoldContent {
        void onClick();
    }

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FolderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values come from the XML attributes and theme. The defaults are 5 pre-fold lines and 3 fold lines.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Comment_FolderTextView, defStyleAttr, 0);
        mPreFoldLine = a.getInt(R.styleable.Comment_FolderTextView_comment_pre_fold_line, 5);
        mFoldLine = a.getInt(R.styleable.Comment_FolderTextView_comment_fold_line, 3);
        mFontColor = a.getColor(R.styleable.Comment_FolderTextView_comment_font_color, getResources().getColor(R.color.service_cl_FF6363));
        a.recycle();
    }

    /**
     * 拆分点击事件和全文事件
     */
    ClickableSpan mTextClickSpan = new ClickableSpan() {
        // Body-text taps go to the callback from setUnFoldOnClick, which has to be set before the
        // text can be tapped.
        @Override
        public void onClick(View view) {
            mUnFoldContent.onClick();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Not calling super drops the default link colour and underline, so the body text
            // draws as plain dark text.
            ds.setColor(getResources().getColor(R.color.service_cl_333333));
        }
    };

    /**
     * Marks the text change as internal so that mFullText is not overwritten before the next draw.
     */
    private void setUpdateText(CharSequence text) {
        mIsInner = true;
        setText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * When chapterName is true and the view has a width, spans are rebuilt immediately. Otherwise
     * the rebuild is deferred to the next onDraw.
     */
    public void setContent(CharSequence text, boolean chapterName) {
        // mFullText is replaced unless an internal rebuild happened since the last draw and a full
        // text is already stored.
        if (TextUtils.isEmpty(mFullText) || !mIsInner) {
            mFullText = String.valueOf(text);
        }
        if (chapterName && getWidth() > 0) {
            mIsDrawed = true;
            resetText();
        } else {
            mIsDrawed = false;
            invalidate();
        }

    }

    @Override
    public void setLineSpacing(float add, float mult) {
        this.mSpacingAdd = add;
        this.mSpacingMult = mult;
        super.setLineSpacing(add, mult);
    }

    public int getFoldLine() {
        return mFoldLine;
    }

    public void setFoldLine(int foldLine) {
        this.mFoldLine = foldLine;
    }

    public int getPreFoldLine() {
        return mPreFoldLine;
    }

    public void setPreFoldLine(int preFoldLine) {
        this.mPreFoldLine = preFoldLine;
    }

    public int getFontColor() {
        return mFontColor;
    }

    public void setFontColor(int fontColor) {
        this.mFontColor = fontColor;
    }

    /**
     * Uses the view's paint, content width (width minus horizontal padding) and line spacing so
     * the line count matches what is drawn; it needs a measured width, which is why setContent
     * defers when the width is 0.
     */
    private Layout makeTextLayout(String text) {
        return new StaticLayout(text, getPaint(), getWidth()
                - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, false);
    }

    /**
     * Rebuilding before super.onDraw shows the new spans in this frame; setting mIsDrawed
     * afterwards keeps the setText inside resetText from causing another rebuild.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!mIsDrawed) {
            resetText();
        }
        super.onDraw(canvas);
        mIsDrawed = true;
        mIsInner = false;
    }

    public void setIsFold(boolean isFold) {
        this.mIsFold = isFold;
    }

    /**
     * 重置text
     */
    private void resetText() {
        // With pre-fold 5 and fold 3: 4 measured lines show as is; 8 lines show the first 3 plus
        // "\n全文" when folded, or all 8 plus "\n收起" when unfolded.
        final String text = mFullText;
        int lineCount = makeTextLayout(text).getLineCount();
        if (lineCount <= getPreFoldLine()) {
            SpannableString ssb = new SpannableString(mFullText);
            ssb.setSpan(mTextClickSpan, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(ssb);
        } else if (mIsFold) {
            setUpdateText(createFoldSpan(text));
        } else {
            setUpdateText(createUnFoldSpan(text));
        }
        // LinkMovementMethod is what delivers taps to the ClickableSpans.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setUnFoldOnClick(UnFoldContent unFoldContent) {
        this.mUnFoldContent = unFoldContent;
    }

    /**
     * 展开text
     */
    @NonNull
    private SpannableString createUnFoldSpan(String text) {
        // "收起" is two characters, so length - 2 is where it starts; for "abc" the string "abc\n收起"
        // has length 6, the body span covers [0,3) without the newline, and the toggle span covers
        // [4,6).
        String faceText = (text + "\n" + FOLD_TEXT);
        int clickableEndIndex = faceText.length() - 2;
        int faceTextLength = faceText.length();
        SpannableString ssb = new SpannableString(faceText);
        ssb.setSpan(mTextClickSpan, 0, clickableEndIndex - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(mClickSpan, clickableEndIndex, faceTextLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * 折叠text
     */
    @NonNull
    private SpannableString createFoldSpan(String text) {
        String faceText = tailorText(text);
        int endIndex;
        // When the text was not cut, endIndex is the full length and the toggle span is empty.
        if (!faceText.contains(UNFOLD_TEXT)) {
            endIndex = faceText.length();
        } else {
            endIndex = faceText.length() - 2;
        }
        int faceTextLength = faceText.length();
        SpannableString ssb = new SpannableString(faceText);
        ssb.setSpan(mTextClickSpan, 0, endIndex - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(mClickSpan, endIndex, faceTextLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * 裁剪text
     */
    private String tailorText(String text) {
        Layout layout = makeTextLayout(text);
        int lineCount = layout.getLineCount();
        if (lineCount > getPreFoldLine()) {
            // 裁剪
            text = text.substring(0, layout.getLineEnd(getFoldLine() - 1));
            text +=("\n" + UNFOLD_TEXT);
        }
        return text;
    }

    /**
     * "0" toggles the fold state and "1" calls the content callback; any other value makes the
     * trailing link do nothing.
     */
    private String mClickType = "0";  // 0 展开  1 全文


    ClickableSpan mClickSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // Clearing mIsDrawed and invalidating makes the next onDraw rebuild with the other
            // span, and the listener learns the new state first.
            if ("0".equals(mClickType)) {
                mIsFold = !mIsFold;
                mIsDrawed = false;
                if (mGetIsFold != null) {
                    mGetIsFold.getIsFoldValue(mIsFold);
                }
                invalidate();
            } else if ("1".equals(mClickType)) {
                mUnFoldContent.onClick();
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The trailing link uses mFontColor, which defaults to service_cl_FF6363 when no XML
            // attribute is given.
            ds.setColor(mFontColor);

        }
    };

    /**
     * 设置点击类型
     *
     * @param type 0 展开收起 1 全文
     */

    public void setClickType(String type) {
        this.mClickType = type;
    }


    public interface GetIsFold {
        void getIsFoldValue(boolean isFold);
    }

    private GetIsFold mGetIsFold;

    /**
     * 获取当前的展开收起状态
     */
    public void setIsFoldListener(GetIsFold getIsFold) {
        this.mGetIsFold = getIsFold;
    }


    /**
     * 初始化默认状态
     */
    public void resetState() {
        // Returns to unfolded and forces a rebuild on the next draw; mFullText is kept, but the
        // next setContent replaces it because mIsInner is false.
        mIsFold = false;
        mIsDrawed = false;
        mIsInner = false;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


}
