/*
 * Vertical list of child views alternating text boxes and image blocks, edited in place.
 * insertImage puts a new image block after the focused text box, adds an empty text box below it
 * and uploads the file. The upload callback stores the server image id in the block's tag object,
 * or removes the block on failure. setdata rebuilds the children from saved content, and
 * buildEditData, getpictruenum and geteditlength read the children back in order. Image blocks are
 * recognised by their ImageBlock tag, text by being an EditText.
 */
package com.selnerel.yingbasha.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.utils.BitmapUtil;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.bean.UploadImageResult;
import com.selnerel.yingbasha.component.editbbs.InfoResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图文混排编辑器：文字段与图片段依次排列，插入的图片先上传，拿到图片 id 后随内容提交
 */
public class RichTextEditor extends LinearLayout {

    private static final String UPLOAD_TAG = "rich_editor_upload";

    /**
     * Hint for the text box at index 0, set when that box is created or when setHint runs.
     */
    private String hint;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The editor starts with one empty text box, so there is always somewhere to type.
        addEditText("", 0);
    }

    public void setHint(String hint) {
        this.hint = hint;
        // Only the first child gets the hint; if that child is an image block, nothing changes.
        View first = getChildAt(0);
        if (first instanceof EditText) {
            ((EditText) first).setHint(hint);
        }
    }

    private EditText addEditText(String text, int index) {
        EditText edit = (EditText) LayoutInflater.from(getContext()).inflate(R.layout.rich_editor_edit, this, false);
        edit.setText(text);
        // Only a box created at index 0 gets the hint; boxes added further down have none.
        if (index == 0) {
            edit.setHint(hint);
        }
        addView(edit, index);
        return edit;
    }

    private ImageBlock addImage(int index) {
        View block = LayoutInflater.from(getContext()).inflate(R.layout.rich_editor_image, this, false);
        final ImageBlock tag = new ImageBlock();
        // The ImageBlock tag carries the uploaded id and is also the key findViewWithTag uses to
        // remove this block when the upload fails.
        block.setTag(tag);
        block.findViewById(R.id.rich_image_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button's parent is taken to be the block itself, so the button must
                // sit directly in the block's root; the text boxes around it are not merged and
                // may end up next to each other.
                removeView((View) v.getParent());
            }
        });
        addView(block, index);
        return tag;
    }

    /**
     * 在当前输入框之后插入图片，并上传
     */
    public void insertImage(String path, BaseActivity activity) {
        // With no focused direct-child text box, the image goes at the end; with focus in child 2,
        // it goes at index 3.
        int index = getChildCount();
        View focus = findFocus();
        if (focus != null && focus.getParent() == this) {
            index = indexOfChild(focus) + 1;
        }
        final ImageBlock block = addImage(index);
        // The child at index is the block just added there.
        View view = getChildAt(index);
        ((SimpleDraweeView) view.findViewById(R.id.rich_image)).setImageURI(Uri.fromFile(new File(path)));
        // A new text box follows each image and takes focus, so in a batch insert each image lands
        // after the one before it.
        addEditText("", index + 1).requestFocus();
        // The block already shows the local file; its imageid stays null until the server answers.
        upload(path, block, activity);
    }

    public void insertImage(ArrayList<String> paths, BaseActivity activity) {
        for (String path : paths) {
            insertImage(path, activity);
        }
    }

    private void upload(String path, final ImageBlock block, BaseActivity activity) {
        GsonHttp<UploadImageResult> callback = new GsonHttp<UploadImageResult>(activity, UploadImageResult.class) {
            @Override
            protected void doExecuteSuccess(UploadImageResult result) {
                if (result.getData() != null) {
                    // A success with no data leaves imageid null, and buildEditData then reports
                    // an image with no id.
                    block.imageid = result.getData().getImg_id();
                }
            }

            @Override
            protected void doExecuteFailed(UploadImageResult result) {
                activity.showToast("图片上传失败");
                // findViewWithTag compares tags with equals, which for ImageBlock is identity, so
                // exactly this block is removed.
                removeView(findViewWithTag(block));
            }

            @Override
            protected void doExecuteBackground(UploadImageResult result) {
            }

            @Override
            protected void doNetFailed() {
                activity.showToast("图片上传失败");
                removeView(findViewWithTag(block));
            }
        };
        HttpBean bean = new HttpBean();
        bean.setBaseUrl(Api.COMMON_UPLOAD_NIMAGE);
        bean.setPost(true);
        bean.setFile(BitmapUtil.compressImageFromFile(new File(path)));
        bean.setHttp_tag(UPLOAD_TAG);
        // The callbacks capture block, so each result reaches its own image even when several
        // uploads overlap.
        new HttpTask<UploadImageResult>(bean, callback, activity, true);
    }

    /**
     * 载入已有内容（修改帖子）
     */
    public void setdata(List<InfoResult.Data.Content> contents) {
        // All children, including the initial empty box, are discarded; contents must be non-null.
        removeAllViews();
        for (InfoResult.Data.Content content : contents) {
            // Type "2" is an image with a server id and URL; every other type is loaded as text.
            if ("2".equals(content.getType())) {
                ImageBlock block = addImage(getChildCount());
                block.imageid = content.getRes_id();
                ((SimpleDraweeView) getChildAt(getChildCount() - 1).findViewById(R.id.rich_image))
                        .setImageURI(Uri.parse(content.getImg_url()));
            } else {
                addEditText(content.getContent(), getChildCount());
            }
        }
        // Adds a trailing text box so the user can type after a final image or in an empty editor.
        if (getChildCount() == 0 || !(getChildAt(getChildCount() - 1) instanceof EditText)) {
            addEditText("", getChildCount());
        }
    }

    /**
     * 按顺序取出各段内容：文字段填 content，图片段填 imageid
     */
    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<EditData>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                // Empty text boxes are skipped, so the blank ones after each image are not
                // submitted.
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                data.content = text;
            } else if (child.getTag() instanceof ImageBlock) {
                // An image entry has null content and a null imageid while its upload is pending;
                // a child that is neither kind still adds an entry with both fields null.
                data.imageid = ((ImageBlock) child.getTag()).imageid;
            }
            list.add(data);
        }
        return list;
    }

    /**
     * 图片张数
     */
    public int getpictruenum() {
        int num = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getTag() instanceof ImageBlock) {
                num++;
            }
        }
        return num;
    }

    /**
     * 文字总长度
     */
    public int geteditlength() {
        int length = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                length += ((EditText) getChildAt(i)).getText().length();
            }
        }
        return length;
    }

    /**
     * Per-image state kept as the block view's tag; imageid is null until an upload succeeds or
     * setdata fills it.
     */
    private static class ImageBlock {
        String imageid;
    }

    /**
     * One ordered segment for submission: content is set for text, imageid for an image.
     */
    public static class EditData {
        public String content;
        public String imageid;
    }
}
