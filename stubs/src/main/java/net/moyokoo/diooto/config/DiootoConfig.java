// 替身：代替 Diooto 图片查看器（net.moyokoo.diooto，没有仓库提供）。
// 查看器的配置，放进 Intent 交给查看页面。
package net.moyokoo.diooto.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DiootoConfig implements Parcelable {
    public static final int PHOTO = 1;
    public static final int VIDEO = 2;

    private int type = PHOTO;
    private String[] imageUrls = new String[0];
    private boolean isImmersive;
    private boolean isAnim = true;
    private int position;
    private int headerSize;
    private List<ContentViewOriginModel> contentViewOriginModels = new ArrayList<>();

    public DiootoConfig() {
    }

    protected DiootoConfig(Parcel in) {
        type = in.readInt();
        imageUrls = in.createStringArray();
        isImmersive = in.readByte() != 0;
        isAnim = in.readByte() != 0;
        position = in.readInt();
        headerSize = in.readInt();
        contentViewOriginModels = in.createTypedArrayList(ContentViewOriginModel.CREATOR);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public boolean isImmersive() {
        return isImmersive;
    }

    public void setImmersive(boolean immersive) {
        isImmersive = immersive;
    }

    public boolean isAmin() {
        return isAnim;
    }

    public void setAnim(boolean anim) {
        isAnim = anim;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getHeaderSize() {
        return headerSize;
    }

    public void setHeaderSize(int headerSize) {
        this.headerSize = headerSize;
    }

    public List<ContentViewOriginModel> getContentViewOriginModels() {
        return contentViewOriginModels;
    }

    public void setContentViewOriginModels(List<ContentViewOriginModel> models) {
        this.contentViewOriginModels = models;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeStringArray(imageUrls);
        dest.writeByte((byte) (isImmersive ? 1 : 0));
        dest.writeByte((byte) (isAnim ? 1 : 0));
        dest.writeInt(position);
        dest.writeInt(headerSize);
        dest.writeTypedList(contentViewOriginModels);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiootoConfig> CREATOR = new Creator<DiootoConfig>() {
        @Override
        public DiootoConfig createFromParcel(Parcel in) {
            return new DiootoConfig(in);
        }

        @Override
        public DiootoConfig[] newArray(int size) {
            return new DiootoConfig[size];
        }
    };
}
