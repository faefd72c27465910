/*
 * Builds a vertical column of text fields and images inside a scroll view. The constructor adds
 * one hinted text field. Each insertImage call places an image, then a fresh empty text field,
 * right after whichever text field last had focus. buildEditData walks the column top to bottom
 * and turns each child into an EditData that holds either text or an image path. mLastFocusEdit is
 * the shared insertion point, moved both by the focus listeners and by insertImage.
 */
package com.solletia.componentservice.richtext;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文混排编辑框：文字段与图片按插入顺序排列，插入图片后接着一个新的文字段
 */
public class RichTextEditor extends ScrollView {
    /**
     * Only child of the scroll view; child order here is the document order that buildEditData
     * reports.
     */
    private LinearLayout mAllLayout;
    /**
     * Image insertion point, set in the constructor and afterwards moved only to a field that
     * gained focus or was just created.
     */
    private EditText mLastFocusEdit;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAllLayout = new LinearLayout(context);
        mAllLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mAllLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLastFocusEdit = createEditText("说点什么吧…");
        mAllLayout.addView(mLastFocusEdit);
    }

    private EditText createEditText(String hint) {
        EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setHint(hint);
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only gaining focus moves the insertion point, so focus leaving a field keeps it as the
        // target for the next image.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mLastFocusEdit = (EditText) v;
            }
        });
        return editText;
    }

    /**
     * 在当前编辑的文字段后插入图片
     *
     * @param imagePath 图片地址
     * @param width     图片显示宽度
     */
    public void insertImage(String imagePath, int width) {
        // One past the focused field; e.g. with children field 0, image 1, field 2 and field 2
        // focused, the image goes at 3 and its new field at 4.
        int index = mAllLayout.indexOfChild(mLastFocusEdit) + 1;
        SimpleDraweeView imageView = new SimpleDraweeView(getContext());
        // The path rides on the tag so buildEditData can read it back without a separate list.
        imageView.setTag(imagePath);
        imageView.setAspectRatio(4f / 3f);
        // A width of zero or less falls back to full width; the 4:3 aspect ratio set above then
        // sizes the height.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageURI(Uri.parse(imagePath));
        mAllLayout.addView(imageView, index);
        EditText editText = createEditText("");
        mAllLayout.addView(editText, index + 1);
        // The new empty field after the image takes focus and becomes the insertion point, so
        // typing continues below the picture and the next image lands after it.
        editText.requestFocus();
        mLastFocusEdit = editText;
    }

    /**
     * 按顺序取出文字段与图片
     */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            View child = mAllLayout.getChildAt(i);
            // One entry per child, so an empty text field still yields an entry with an empty
            // string.
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else if (child instanceof SimpleDraweeView) {
                data.imagePath = (String) child.getTag();
            }
            dataList.add(data);
        }
        return dataList;
    }

    /**
     * In each entry at most one field is set: text fields fill inputStr, images fill imagePath,
     * and the other stays null.
     */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}
