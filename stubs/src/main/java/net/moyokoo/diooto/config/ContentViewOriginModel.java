// 替身：代替 Diooto 图片查看器（net.moyokoo.diooto，没有仓库提供）。
// 打开查看器时被点的那个 View 在屏幕上的位置和大小（查看器从这里放大）。
package net.moyokoo.diooto.config;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentViewOriginModel implements Parcelable {
    public int left;
    public int top;
    public int width;
    public int height;

    public ContentViewOriginModel() {
    }

    protected ContentViewOriginModel(Parcel in) {
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContentViewOriginModel> CREATOR = new Creator<ContentViewOriginModel>() {
        @Override
        public ContentViewOriginModel createFromParcel(Parcel in) {
            return new ContentViewOriginModel(in);
        }

        @Override
        public ContentViewOriginModel[] newArray(int size) {
            return new ContentViewOriginModel[size];
        }
    };
}
