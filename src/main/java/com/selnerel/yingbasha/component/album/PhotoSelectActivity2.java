/*
 * Shows the device's photos in a three-column grid and lets the user pick one, or in multi-pick
 * mode up to a limit read from the launching intent, returning the chosen file paths under
 * "extra_string_array_list". Read-storage permission is checked through the generated dispatcher
 * before the presenter starts loading. The activity is the PhotoView given to the presenter, and
 * showPhotosView feeds the first directory's photos to the adapter. The mutable selectedImages
 * list is shared by the grid, the count button and the preview screen, and the preview screen can
 * replace it when it returns.
 */
package com.selnerel.yingbasha.component.album;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.addormodifyphoto.vo.PicVo;
import com.selnerel.yingbasha.utils.PermissionsUtil;
import com.selnerel.yingbasha.widget.ThumbPhotoView;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Album photo picker.
 */
@RuntimePermissions
public class PhotoSelectActivity2 extends TitleBaseActivity implements PhotoView {
   private RecyclerView recyclerView;
   private ThumbAdapter thumbAdapter;
   private PhotoPresenter presenter;
   private TextView select_photo_but;
   private List<PicVo> allPhoto;
   private TextView select_photo_yulan;
   /**
    * Initialised to multi-pick and never reassigned in this class, so the single-pick branch in
    * selectListener runs only if this value changes.
    */
   private int pickMode = PickConfig.MODE_MULTIP_PICK;
   /**
    * Paths of the chosen photos in tap order; the grid checks membership by path before adding, so
    * each path appears at most once.
    */
   private ArrayList<String> selectedImages = new ArrayList<>();
   /**
    * Overwritten in onCreate from the "limit" extra, which defaults to 1 when absent, so this 9 is
    * never the limit in effect.
    */
   private int maxPickSize = 9;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.photo_select_layout2);
      setMyTitle("相机胶卷");
      maxPickSize = getIntent().getIntExtra("limit", 1);
      // The presenter and views must exist before the permission check, because when the
      // permission is already held showAlbum runs synchronously inside showAlbumWithCheck and
      // starts loading.
      presenter = new PhotoPresenter(this);
      initView();
      PhotoSelectActivity2PermissionsDispatcher.showAlbumWithCheck(this);
      // Renders the initial label with a count of 0 and the button unselected.
      setButText(selectedImages.size());
   }

   @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
   void showAlbum() {
      doSuccessPermission();
   }

   private void doSuccessPermission() {
      // Clears the stored denial flag for this permission before loading starts.
      PermissionsUtil.setPermssionIsDeny(Manifest.permission.READ_EXTERNAL_STORAGE, false);
      presenter.setStart();
   }

   @OnShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
   void showRationaleAlbum(final PermissionRequest request) {
      // Goes straight on to the system dialog without showing any rationale of its own.
      request.proceed();
   }

   @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
   void onAlbumDenied() {
      // Closing without setResult hands RESULT_CANCELED to the caller.
      finish();
   }

   @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
   void onAlbumNeverAskAgain() {
      PermissionsUtil.neverAskMeAgain(baseActivity, findViewById(R.id.base_body_layout),
            Manifest.permission.READ_EXTERNAL_STORAGE);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // On returning from the settings screen the permission is checked again rather than trusting resultCode.
      if (requestCode == PermissionsUtil.REQUEST_PERMISSION_CODE) {
         if (PermissionsUtil.getRequestPermissionStatus(this.baseActivity,
               Manifest.permission.READ_EXTERNAL_STORAGE)
               == PackageManager.PERMISSION_GRANTED) {
            doSuccessPermission();
         } else {
            finish();
         }
      } else if (requestCode == 1002) {
         // A preview closed without a result intent leaves the current selection untouched.
         if (data == null) return;
         // The preview screen's list replaces the local one, so selections and deselections made
         // there are kept; the whole adapter is then redrawn to refresh every check mark.
         selectedImages = data.getStringArrayListExtra("extra_string_array_list");
         thumbAdapter.notifyDataSetChanged();
         setButText(selectedImages.size());
         boolean isFinish = data.getBooleanExtra("is_finish", false);
         // Finishing from the preview returns the same list as this screen's result, just as the
         // confirm button does.
         if (isFinish) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("extra_string_array_list", selectedImages);
            this.baseActivity.setResult(this.baseActivity.RESULT_OK, intent);
            this.baseActivity.finish();
         }
      }
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Routes the grant outcome to showAlbum, onAlbumDenied or onAlbumNeverAskAgain.
      PhotoSelectActivity2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
   }

   private void initView() {
      recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
      recyclerView.setLayoutManager(bindGridLayoutManager(3));
      thumbAdapter = new ThumbAdapter();
      recyclerView.setAdapter(thumbAdapter);
      select_photo_but = (TextView) findViewById(R.id.select_photo_but);
      select_photo_yulan = (TextView) findViewById(R.id.select_photo_yulan);
      select_photo_but.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {//隐式传递消息（确定）
            Intent intent = new Intent();
            intent.putStringArrayListExtra("extra_string_array_list", selectedImages);
            // Returns the selection even when it is empty; the button's selected state only
            // changes its look.
            baseActivity.setResult(baseActivity.RESULT_OK, intent);
            baseActivity.finish();
         }
      });
   }

   public GridLayoutManager bindGridLayoutManager(int spanCount) {
      return new GridLayoutManager(this, spanCount);
   }

   @Override
   public void onRightBtnClick(View rightBtn) {
      super.onRightBtnClick(rightBtn);
      // Finishes without setting a result, so the caller sees a cancellation.
      baseActivity.finish();
   }

   @Override
   public void showPhotosView(List<PhotoDirectory> photoList) {
      // Only the first directory is shown; a null or empty list leaves the grid empty and allPhoto
      // null.
      if (photoList != null && photoList.size() > 0) {
         // allPhoto is built from the same list in the same order, so an adapter position indexes
         // the matching PicVo on the preview screen.
         allPhoto = formatDatas(photoList.get(0).getPhotos());
         thumbAdapter.setData(photoList.get(0).getPhotos());
      }
   }

   public List<PicVo> formatDatas(List<Photo> photoList) {
      List<PicVo> newPhotoList = new ArrayList<>();
      for (Photo p : photoList) {
         PicVo picVo = new PicVo();
         // The numeric id becomes a string by concatenation; for example, 42 becomes "42".
         picVo.setItem_id(p.getId() + "");
         picVo.setImg_url(p.getPath());
         newPhotoList.add(picVo);
      }
      return newPhotoList;
   }

   private class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.MyViewHolder> {

      List<Photo> mList;

      public void setData(List<Photo> list) {
         this.mList = list;
         notifyDataSetChanged();
      }

      @Override
      public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         return new MyViewHolder(new ThumbPhotoView(PhotoSelectActivity2.this, 2));
      }

      @Override
      public void onBindViewHolder(MyViewHolder holder, int parentPosition) {
         holder.setData(getItem(parentPosition), parentPosition);
      }

      public Photo getItem(int position) {
         return mList.get(position);
      }

      @Override
      public int getItemCount() {
         // Until setData runs, mList is null; reporting 0 items keeps getItem from being called.
         if (mList != null) {
            return mList.size();
         }
         return 0;
      }

      class MyViewHolder extends RecyclerView.ViewHolder {
         public ThumbPhotoView thumbPhotoView;


         public MyViewHolder(View itemView) {
            super(itemView);
            thumbPhotoView = (ThumbPhotoView) itemView;
         }

         public void setData(final Photo p, final int position) {
            thumbPhotoView.loadData(p.getPath(), PhotoSelectActivity2.this.pickMode);
            // Check state is set again on every bind because a recycled view still shows the
            // previous photo's state.
            if (selectedImages.contains(p.getPath())) {
               thumbPhotoView.showSelected(true);
            } else {
               thumbPhotoView.showSelected(false);
            }
            final String path = p.getPath();
            thumbPhotoView.setThumbListener(new ThumbPhotoView.ThumbListener() {

               @Override
               public void selectListener() {

                  // Single pick replaces any selection with this path and closes at once with it
                  // as the result.
                  if (pickMode == PickConfig.MODE_SINGLE_PICK) {
                     selectedImages.clear();
                     selectedImages.add(path);
                     Intent intent = new Intent();
                     intent.putStringArrayListExtra("extra_string_array_list", selectedImages);
                     baseActivity.setResult(baseActivity.RESULT_OK, intent);
                     baseActivity.finish();
                  } else {
                     if (selectedImages.contains(path)) {
                        selectedImages.remove(path);
                        thumbPhotoView.showSelected(false);
                     } else {
                        // At the limit a new path is refused with a toast and the label is left
                        // alone. For example, with a limit of 3 and three chosen, a fourth tap
                        // only shows the toast, while tapping a chosen photo still removes it.
                        if (selectedImages.size() == maxPickSize) {
                           String strMax = String.format(getResources().getString(R.string.has_enough), maxPickSize + "");
                           showToast(strMax);
                           return;
                        }
                        selectedImages.add(path);
                        thumbPhotoView.showSelected(true);
                     }
                     setButText(selectedImages.size());
                  }
                  // The preview button gets its listener only here, so it does nothing until a
                  // thumbnail is tapped; each tap that reaches this line rebinds it to that
                  // thumbnail's position.
                  select_photo_yulan.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                        previewListener();
                     }
                  });
               }

               @Override
               public void previewListener() {
                  // The preview receives every photo, the current selection and the limit, and
                  // reports back to onActivityResult under request code 1002.
                  Intent intent = new Intent(baseActivity, PhotoScanActivity2.class);
                  intent.putExtra("photo_list", (Serializable) allPhoto);
                  intent.putStringArrayListExtra("photo_select_list", selectedImages);
                  intent.putExtra("is_preview_tag", true);
                  intent.putExtra("index", position);
                  intent.putExtra("max_pick_size", maxPickSize);
                  baseActivity.startActivityForResult(intent, 1002);
               }
            });
         }
      }
   }

   /**
    * With 2 of 9 chosen this shows "确定（2/9)"; the button is marked selected whenever the size is
    * above 0.
    */
   void setButText(int size) {
      select_photo_but.setText("确定（" + size + "/" + maxPickSize + ")");
      if (size == 0) {
         select_photo_but.setSelected(false);
      } else {
         select_photo_but.setSelected(true);
      }
   }

}
