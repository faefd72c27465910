/*
 * Uploads images chosen for a web page and reports each uploaded image back. setUpload stores the
 * upload address, the field name and the JS callback name, then opens PhotographDialog with the
 * allowed count. The activity result for request code 1000 (camera) or 1001 (album) fills
 * imgPath_list. doUploadRequest then sends those paths one at a time, and each request's
 * completion starts the next. Each successful upload calls getImgId with the callback name, and
 * onDestroy cancels requests under the upload tag.
 */
package com.selnerel.yingbasha.utils;

import android.content.Intent;
import android.widget.Toast;

import com.selnerel.yingbasha.bean.JsUploadImgArgsBean;
import com.selnerel.yingbasha.bean.UploadImageResult;
import com.selnerel.yingbasha.widget.PhotographDialog;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.http.HttpUtil;
import com.obrirex.hunbasha.utils.BitmapUtil;
import com.obrirex.hunbasha.utils.DirUtils;
import com.obrirex.hunbasha.utils.ParseUtil;
import com.obrirex.hunbasha.utils.logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JsUploadImg {

    /**
     * Queue of pending file paths; doUploadRequest takes them from the front.
     */
    private List<String> imgPath_list = new ArrayList<>();
    private File tempFile = null;
    private JsUploadCallBack mJsUploadCallBack;

    private PhotographDialog photographDialog;

    private String url, name;//上传的地址以及文件的字段名称
    private String callback;//上传图片后的回调
    /**
     * Every upload request carries this tag, so onDestroy can cancel them together.
     */
    private String UPLOAD_HTTP_TAG="upload_http_tag";
    private BaseActivity mBaseActivity;
    public JsUploadImg(BaseActivity mBaseActivity) {
        this.mBaseActivity= mBaseActivity;
        photographDialog = new PhotographDialog(this.mBaseActivity);
    }

    /**
     * 设置需要上传图片的地址和配置参数
     *
     * @param argsJson 参数是一个json格式的字符串，例如{"action":"上传地址","name":"file_name","num":2}<br/>
     *                 action 系统需要上传的地址后台地址<br/>
     *                 name   上传图片的字段名称<br/>
     *                 num    上传图片的数量<br/>
     * @param callback 上传图片后的回调<br/>
     */
    public void setUpload(String argsJson, String callback) {
        try {
            this.callback = callback;
            // A null bean or any parse failure goes to the catch and shows the parameter error
            // toast.
            JsUploadImgArgsBean bean = (JsUploadImgArgsBean) GsonUtil.getObject(argsJson, JsUploadImgArgsBean.class);
            url = bean.getAction();
            name = bean.getName();
            // The count comes from ParseUtil.parseInt with 1 as its second argument. Zero or less
            // shows the finished toast without opening the dialog.
            int num = ParseUtil.parseInt(bean.getNum(), 1);
            if (num > 0) {
                uploadImg(num);
            } else {
                MyToast.makeText(mBaseActivity, "已完成上传", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.makeText(mBaseActivity, "上传参数错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 根据上传多张，触发不同的上传界面
     */
    private void uploadImg(final int limit) {
        if (photographDialog != null) {
            // The dialog is set up and shown on the UI thread, whatever thread setUpload runs on.
            mBaseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    photographDialog.setChooseWindowParams(limit);
                    photographDialog.show();
                }
            });
        }
    }

    /**
     * avtivity返回的结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 matches PhotoGraphHelper.takePhoto. The photo is read back from the
        // cache path, using the file name that takePhoto stored in Constants.PICTURE_TMPURL just
        // before starting the camera.
        if (requestCode == 1000 && resultCode == mBaseActivity.RESULT_OK) {
            if (imgPath_list == null) {
                imgPath_list = new ArrayList<>();
            }
            imgPath_list.clear();
            tempFile = new File(DirUtils.getInstance().getCacheUserAvatarPath(), Constants.PICTURE_TMPURL);
            if (tempFile.exists()) {
                String path = tempFile.getPath();
                imgPath_list.add(path);
                doUploadRequest();
            }
        } else if (requestCode == 1001) {
            if (imgPath_list == null) {
                imgPath_list = new ArrayList<>();
            }
            if (data != null) {
                imgPath_list.clear();
                // The list from the extra replaces the cleared list entirely.
                imgPath_list = (List<String>) data.getSerializableExtra("extra_string_array_list");
                doUploadRequest();
            }
        }
    }

    public void doUploadRequest() {
        // Ends the chain when setUpload never set an address or the queue is empty.
        if (url == null || imgPath_list == null || imgPath_list.size() == 0) {
            return;
        }
        // Removing the path before sending lets each callback below call doUploadRequest again for
        // the next file. With three paths, three requests run in order, each after the previous
        // one ends, whether it failed or succeeded.
        String filePath = imgPath_list.remove(0);
        GsonHttp<UploadImageResult> handler = new GsonHttp<UploadImageResult>(mBaseActivity, UploadImageResult.class) {
            @Override
            protected void doNetFailed() {
                MyToast.makeText(mBaseActivity, "图片上传失败", Toast.LENGTH_SHORT).show();
                doUploadRequest();
            }

            @Override
            protected void doExecuteBackground(UploadImageResult result) {
                logger.e("background -- " + result.getErr());
            }

            @Override
            protected void doExecuteSuccess(UploadImageResult result) {
                if (result.getData() != null){
                    if (callback != null && mJsUploadCallBack != null) {
                        mJsUploadCallBack.getImgId(result.getData().getImg_id(), result.getData().getUrl(),result.getData().getWidth(),result.getData().getHeight(), callback);
                    }
                }
                doUploadRequest();
            }

            @Override
            protected void doExecuteFailed(UploadImageResult bean) {
                if (bean != null) {
                    logger.e("fail -- " + bean.getErr());
                }
                MyToast.makeText(mBaseActivity, "图片上传失败", Toast.LENGTH_SHORT).show();
                doUploadRequest();
            }
        };
        HttpBean mHttpBean = new HttpBean();
        mHttpBean.setHttp_tag(UPLOAD_HTTP_TAG);
        mHttpBean.setBaseUrl(url);
        mHttpBean.setAddBaseUrl(false);
        mHttpBean.setPost(true);
        // BitmapUtil compresses the file before upload, and it is sent under the field name from
        // setUpload. setAddBaseUrl(false) keeps the address as given.
        mHttpBean.setFile(BitmapUtil.compressImageFromFile(new File(filePath)));
        mHttpBean.setFileKey(name);
        new HttpTask(mHttpBean, handler, mBaseActivity,true);
    }

    /**
     * js上传回调接口<br/>
     */
    public interface JsUploadCallBack {
        void getImgId(String img_id,String url,String width,String height, String callback);
    }

    /**
     * 设置js上传图片回调接口
     */
    public void setmJsUploadCallBack(JsUploadCallBack mJsUploadCallBack) {
        this.mJsUploadCallBack = mJsUploadCallBack;
    }

    public void onDestroy(){
        HttpUtil.cancelTag(UPLOAD_HTTP_TAG);
    }
}
