/*
 * Drives the add and edit baby screen by collecting the baby's sex, birthday, name and cropped
 * photo into one shared parameter map, then posting that map to the add or edit endpoint. The map
 * fills step by step: the sex dialog stores sex, and the date dialog stores birthday and sends
 * display text and a computed age to the view. The photo path runs camera or gallery, then crop,
 * then upload, and a successful upload adds face_id. For editing, getInfoTask preloads sex and
 * birthday from the server, and getBabyInfoRequst supplies a fallback baby id; network callbacks
 * report back through the AddBabyView interface.
 */
package com.selnerel.yingbasha.component.setting.personaldata.addbaby;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.bean.UploadImageResult;
import com.selnerel.yingbasha.component.setting.personaldata.MyBabyStatusInfoResult;
import com.selnerel.yingbasha.widget.PhotographDialog;
import com.selnerel.yingbasha.widget.crop.Crop;
import com.selnerel.yingbasha.widget.timeselector.SexSelector;
import com.selnerel.yingbasha.widget.timeselector.TimeSelector;
import com.selnerel.yingbasha.widget.timeselector.Utils.TextUtil;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.BitmapUtil;
import com.obrirex.hunbasha.utils.DateUtil;
import com.obrirex.hunbasha.utils.DirUtils;
import com.obrirex.hunbasha.utils.ParseUtil;
import com.obrirex.hunbasha.utils.logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class AddBabyPresenter {

    private AddBabyView mView;
    private AddBabyActivity mContext;
    /**
     * Form state shared by every method and callback here. Keys are written as inputs arrive
     * (name, sex, birthday, face_id), and both the add and edit requests post the whole map as it
     * stands, so a value stays until it is overwritten.
     */
    private Map<String, Object> prarmMap;
  private String BabyInfoTag = "BabyInfo";
  private String EditBabyInfoTag = "EditBaby";
  String MY_BABY_ADD_BORN_BABY_TAG="my_baby_add_born_baby_tag";
    /**
     * The activity serves as both the view and the Android context. Both reusable callbacks are
     * built here once and are shared by every later info and edit request.
     */
    public AddBabyPresenter(AddBabyActivity context) {
        this.mView = context;
        this.mContext = context;
        this.gsonHttpBaby = createGsonHttpBaby();
        this.gsonHttp = createGsonHttp();
        prarmMap = new HashMap<String, Object>();
    }
    /**
     * Uploads the cropped photo in the background; the result only changes the shared map, and
     * nothing is sent for the baby itself until add or edit is called.
     */
    public void doUploadRequest(File file) {
        GsonHttp<UploadImageResult> http = new GsonHttp<UploadImageResult>(
                mContext, UploadImageResult.class) {

            @Override
            protected void doExecuteBackground(UploadImageResult result) {
                logger.e("background -- " + result.getErr());
            }

            @Override
            protected void doExecuteSuccess(UploadImageResult result) {
                if (result != null) {
                    logger.e("ok -- " + result.getErr());
                    // Only the server's ok code counts. A non-empty image id then becomes face_id,
                    // which the next add or edit post carries; any other code leaves face_id as it
                    // was.
                    if (result.getErr().equals("hapn.ok")) {
                        if (result.getData() != null && !TextUtils.isEmpty(result.getData().getImg_id())) {
                            prarmMap.put("face_id", result.getData().getImg_id());
                        }
                    }
                }

            }

            @Override
            protected void doExecuteFailed(UploadImageResult result) {
                if (result != null) {
                    logger.e("fail -- " + result.getErr());
                }
                MyToast.makeText(mContext, "图片上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void doNetFailed() {
                MyToast.makeText(mContext, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        };
        HttpBean hBean = new HttpBean();
        // The upload is tagged with the file name, and the file is compressed before it is
        // attached.
        hBean.setHttp_tag(file.getName());
        hBean.setBaseUrl(Api.COMMON_UPLOAD_NIMAGE);
        hBean.setPost(true);
        hBean.setFile(BitmapUtil.compressImageFromFile(file));
        new HttpTask(hBean, http, mContext, true);
    }

    /**
     * Name is optional and only overwrites the map when it is non-empty. Sex and birthday must
     * already be in the map, from the pickers or from getInfoTask, otherwise a toast is shown and
     * nothing is sent.
     */
    public void doAddBabyInfoHttp(String name) {
        if (!TextUtil.isEmpty(name)) {
            prarmMap.put("name", name);
        }
        if (TextUtil.isEmpty(prarmMap.get("sex") +"")) {
            MyToast.makeText(mContext, "请选择宝宝性别", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtil.isEmpty(prarmMap.get("birthday") +"")) {
            MyToast.makeText(mContext, "请选择选择宝宝生日", Toast.LENGTH_SHORT).show();
            return;
        }
        GsonHttp<BaseResult> http=new GsonHttp<BaseResult>(mContext, BaseResult.class) {
            @Override
            protected void doExecuteSuccess(BaseResult result) {
                // On success the screen closes first, and the toast is then shown with the
                // finishing activity as its context.
                mContext.finish();
                MyToast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void doExecuteBackground(BaseResult result) {

            }

            @Override
            protected void doExecuteFailed(BaseResult result) {

            }

            @Override
            protected void doNetFailed() {

            }
        };
        HttpBean httpBean = new HttpBean();
        httpBean.setBaseUrl(Api.MY_BABY_ADD_BORN_BABY);
        httpBean.setmPostData(prarmMap);
        httpBean.setPost(true);
        httpBean.setHttp_tag(MY_BABY_ADD_BORN_BABY_TAG);
        new HttpTask(httpBean, http,mContext,true);
    }

    /**
     * Routes activity results. Code 1000 crops the image found in the avatar cache under the
     * current temp name, and 1001 resolves a picked image's URI to a file path and crops it.
     * Crop.REQUEST_CROP shows and uploads the cropped file, and any cancelled result reopens the
     * photo dialog.
     */
    public void initResultData(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            File fileCameraTemp = new File(DirUtils.getInstance().getCacheUserAvatarPath(), Constants.PICTURE_TMPURL);
            if (fileCameraTemp.exists()) {
                // This global name must be set before the crop output file is built. The Crop.REQUEST_CROP
                // branch reads the crop result back through the same name.
                Constants.PICTURE_TMPURL = UUID.randomUUID().toString() + "image.jpg";
                File fileSaveTemp = new File(DirUtils.getInstance().getCacheUserAvatarPath(), Constants.PICTURE_TMPURL);
                new Crop(Uri.fromFile(fileCameraTemp)).output(Uri.fromFile(fileSaveTemp)).asSquare().start(mContext);
            }
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {

            Constants.PICTURE_TMPURL = UUID.randomUUID().toString() + "image.jpg";

            // A file URI already holds the path, and a content URI is queried for the MediaStore
            // DATA column of its first row. Any other scheme leaves the path null, so nothing
            // further happens.
            Uri uri = data.getData();
            String imagePath = null;
            if ("file".equals(uri.getScheme())) {
                //系统文件管理器里面选中的路径  file:///
                imagePath = uri.getPath();
            } else if ("content".equals(uri.getScheme())) {
                //是针对android系统相册来的
                ContentResolver resolver = mContext.getContentResolver();
                Cursor cursor = resolver.query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            imagePath = cursor.getString(
                                    cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }

            if (imagePath != null && imagePath.length() > 0) {
                File fileGetGalleryTemp = new File(imagePath);
                if (fileGetGalleryTemp.exists()) {
                    // A fresh name per crop keeps each output file distinct, and the crop branch
                    // finds the output again through this same global name.
                    Constants.PICTURE_TMPURL = UUID.randomUUID().toString() + "image.jpg";
                    File fileSaveTemp = new File(DirUtils.getInstance().getCacheUserAvatarPath(), Constants.PICTURE_TMPURL);
                    new Crop(Uri.fromFile(fileGetGalleryTemp)).output(Uri.fromFile(fileSaveTemp)).asSquare().start(mContext);
                }
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {

            File fileSaveTemp = new File(DirUtils.getInstance().getCacheUserAvatarPath(), Constants.PICTURE_TMPURL);
            if (fileSaveTemp.exists()) {
                File fileUploadTemp = new File(DirUtils.getInstance().getCacheUserAvatarPath(), Constants.PICTURE_TMPURL);
                if (fileUploadTemp.exists()) {
                    //显示并上传图片
                    mView.showBabyImage("file://" + fileSaveTemp.getPath());
                    doUploadRequest(fileUploadTemp);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Reached for a cancel from any request, since every branch above requires RESULT_OK;
            // the photo source dialog opens again.
            PhotographDialog personalPhotoDialog = new PhotographDialog(mContext, R.style.dim_dialog);
                personalPhotoDialog.setWindowParams();
                personalPhotoDialog.show();
        }
    }
    /**
     * The picker allows dates from 16 years before now up to now, in year-month-day mode without
     * wrap-around.
     */
    public void showTimeSelectorDialog(){
        Date aDate = new Date();

        Calendar cal = Calendar.getInstance();//使用日历类
        cal.setTime(aDate);//设置起时间
        cal.add(Calendar.YEAR, -16);//减16年
        Date bDate = cal.getTime();

        String beginTime = DateUtil.getInstance().getDateForString(bDate,"yyyy-MM-dd HH:mm");
        String endTime = DateUtil.getInstance().getDateForString(new Date(),"yyyy-MM-dd HH:mm");
        TimeSelector timeSelector = new TimeSelector(mContext, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picked string is parsed by its yyyy-MM-dd part and shown as a Chinese-style
                // date. The raw string is stored as birthday and is also passed to calcAge.
                mView.showBabyBrithday(
                        DateUtil.getInstance().getDateForString(
                                DateUtil.getInstance().getDateForString(time, "yyyy-MM-dd"), "yyyy年MM月dd日"));
                prarmMap.put("birthday", time);
                mView.showBabyAge(calcAge(time));

            }
        }, beginTime, endTime);
        timeSelector.setIsLoop(false);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.show();
    }
    /**
     * Computes the years, months and days elapsed between the birthday and today by borrowing, as
     * in pen-and-paper subtraction.
     */
    public String calcAge(String date) {
        String res = "";
        Calendar now = Calendar.getInstance();
        Calendar birthDay = Calendar.getInstance();
        birthDay.setTime(DateUtil.getInstance().getDateForString(date, "yyyy-MM-dd"));
        // 求出年龄
        int yearMinus = now.get(Calendar.YEAR)
                - birthDay.get(Calendar.YEAR);
        int monthMinus = now.get(Calendar.MONTH)
                - birthDay.get(Calendar.MONTH);
        int dayMinus = now.get(Calendar.DAY_OF_MONTH)
                - birthDay.get(Calendar.DAY_OF_MONTH);

        // Borrow a month. For example, a birth on the 20th with today on the 5th gives -15; adding
        // the previous month's length, say 30, gives 15 days and one month fewer.
        if( dayMinus < 0){
            monthMinus--;
            now.add(Calendar.MONTH, -1);//得到上一个月
            int day = now.getActualMaximum(Calendar.DAY_OF_MONTH);//上一个月的总天数
            dayMinus+=day;
        }

        // Borrow a year. For example, birth month index 10 and current index 2 give -8, which
        // becomes 4 months and one year fewer.
        if( monthMinus < 0){
            monthMinus+=12;
            monthMinus=monthMinus%12;
            yearMinus--;
        }

        // Under one month old the count includes today, so a baby born today shows 1 day.
        if(yearMinus==0&&monthMinus==0){
            dayMinus++;
        }
        // Zero parts are dropped, and days are left out once years are above zero, so 1 year 3
        // months 12 days reads as 1周岁3个月.
        res = "宝贝" +(yearMinus==0?"":(yearMinus + "周岁"))+
                (monthMinus==0?"":(monthMinus + "个月"))+
                (dayMinus==0||yearMinus>0?"":(dayMinus + "天"));
        return res;
    }
    /**
     * The passed sex string preselects an option. Choosing the first option stores 2 and anything
     * else stores 1, both in the view as an int and in the map as a string.
     */
    public void showSexSeletorDialog(String sex){
        // 弹出性别选择器
        List<String> sexs = new ArrayList<String>();
        sexs.add("男宝");
        sexs.add("女宝");
        SexSelector sexSelector = new SexSelector(mContext, sexs, new SexSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                if (time != null) {
                    // ------------ 性别 ------------
                    if(time.equals("男宝")){
                        mView.setSex(2);
                        prarmMap.put("sex", "2");
                    }else{
                        mView.setSex(1);
                        prarmMap.put("sex", "1");
                    }
                }
            }
        });
        sexSelector.setSelect(sex);
        sexSelector.show();
    }

    /**
     * Loads an existing baby through the shared gsonHttp callback. On success it copies sex and
     * birthday into the map, so an edit passes validation without picking them again.
     */
    public void getInfoTask(String baby_id){
        HttpBean httpBean = new HttpBean();
        Map<String, Object> map = new HashMap<>();
        map.put("baby_id", baby_id);
        httpBean.setmPostData(map);
        httpBean.setBaseUrl(Api.YBS_MY_BABY_INFO);
        httpBean.setHttp_tag(BabyInfoTag);
        new HttpTask(httpBean, gsonHttp, mContext, true);
    }

    /**
     * Uses the same validation as adding. With a null id it falls back to babyComeBabyId, which
     * only getBabyInfoRequst sets. A fixed stage_type of 3 is added before posting with
     * gsonHttpBaby, whose success calls editOk.
     */
    public void editBabyInfoTask(String baby_id,String name){
        if (!TextUtil.isEmpty(name)) {
            prarmMap.put("name", name);
        }
        if (TextUtil.isEmpty(prarmMap.get("sex") + "")) {
            MyToast.makeText(mContext, "请选择宝宝性别", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtil.isEmpty(prarmMap.get("birthday") + "")) {
            MyToast.makeText(mContext, "请选择选择宝宝生日", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpBean httpBean = new HttpBean();

        if(baby_id != null){
            prarmMap.put("baby_id", baby_id);
        }else{
            prarmMap.put("baby_id", babyComeBabyId);

        }
        prarmMap.put("stage_type", "3");
        httpBean.setmPostData(prarmMap);
        httpBean.setPost(true);
        httpBean.setBaseUrl(Api.YBS_MY_BABY_EDIT_BABY);
        httpBean.setHttp_tag(EditBabyInfoTag);
        new HttpTask(httpBean, gsonHttpBaby, mContext, true);
    }


    private String babyComeBabyId;
    private String GET_BABY_INFO_TAG="get_baby_info_tag";
    /**
     * Asks for the user's currently followed baby using the uid saved in preferences and keeps its
     * id for editBabyInfoTask; a failure or an empty result leaves the previous value.
     */
    public void getBabyInfoRequst() {
        GsonHttp<MyBabyStatusInfoResult> http = new GsonHttp<MyBabyStatusInfoResult>(
                mContext, MyBabyStatusInfoResult.class) {
            @Override
            protected void doExecuteBackground(MyBabyStatusInfoResult result) {

            }

            @Override
            protected void doExecuteSuccess(MyBabyStatusInfoResult result) {
                if (result != null && result.getData() != null && result.getData().getPresent_follow_baby() != null) {
                    babyComeBabyId = result.getData().getPresent_follow_baby().getBaby_id();
                }
            }

            @Override
            protected void doExecuteFailed(MyBabyStatusInfoResult result) {

            }

            @Override
            protected void doNetFailed() {

            }
        };
        HttpBean httpBean = new HttpBean();
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("uid", UserInfoPreference.getIntence().getString("uid"));
        httpBean.setmPostData(maps);
        httpBean.setBaseUrl(Api.YBS_MY_BABY_PRESENT_FOLLOW_BABY);
        httpBean.setHttp_tag(GET_BABY_INFO_TAG);
        new HttpTask(httpBean, http, mContext, true);
    }
    private GsonHttp<MyBabyInfoResult> gsonHttp;

    private GsonHttp<MyBabyInfoResult> createGsonHttp() {
        return new GsonHttp<MyBabyInfoResult>(
            mContext, MyBabyInfoResult.class) {

        @Override
        protected void doExecuteBackground(MyBabyInfoResult result) {
        }

        @Override
        protected void doExecuteSuccess(MyBabyInfoResult result) {
            if(result != null && result.getData() != null){
                prarmMap.put("sex", result.getData().getSex());
                // The server birthday is parsed as seconds and multiplied by 1000 to get
                // milliseconds before it is formatted as yyyy-MM-dd, the same form calcAge parses.
                prarmMap.put("birthday", DateUtil.getInstance().getStringForLong(ParseUtil.parseLong(result.getData().getBirthday()) * 1000, "yyyy-MM-dd"));
                mView.showBabyInfo(result);
            }
        }

        @Override
        protected void doExecuteFailed(MyBabyInfoResult result) {

        }

        @Override
        protected void doNetFailed() {
        }
    };
    }

    private GsonHttp<BaseResult> gsonHttpBaby;

    private GsonHttp<BaseResult> createGsonHttpBaby() {
        return new GsonHttp<BaseResult>(
            mContext, BaseResult.class) {

        @Override
        protected void doExecuteBackground(BaseResult result) {
        }

        @Override
        protected void doExecuteSuccess(BaseResult result) {
            // Any successful edit response is passed on to the view as completion, without
            // inspecting the result.
            mView.editOk();
        }

        @Override
        protected void doExecuteFailed(BaseResult result) {

        }

        @Override
        protected void doNetFailed() {
        }
    };
    }
}
