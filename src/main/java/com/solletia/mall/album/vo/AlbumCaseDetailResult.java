/*
 * Holds an album detail record and flattens it to and from an Android Parcel so it can travel
 * between components. Each class here, the outer one and the six nested ones, writes its fields in
 * writeToParcel and reads them back in a Parcel constructor reached through its static CREATOR.
 * The reads must follow the writes field for field. Nested objects and lists are handed to their
 * own CREATOR, so the whole tree is rebuilt in one pass. Lombok's @Data supplies accessors,
 * equals, hashCode and toString.
 */
package com.solletia.mall.album.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * The explicit Parcel constructor below means Lombok adds no no-argument constructor here, so the
 * only constructor shown takes a Parcel.
 */
@Data
public class AlbumCaseDetailResult implements Parcelable {

    /**
     * album_name : 图集名称
     * view_num : 浏览数
     * collect_num : 收藏数
     * album_id : 图集id
     * album_desc : 图集描述
     * title : 标题
     * face : 封面
     * is_collerc : 是否已收藏
     * show_vr : 是否展示vr
     * vr_link : vr的h5 url
     * attrs : 属性列表
     * list : 图文列表
     * wedding_related : 相关内容
     * share_content : 分享内容
     * show_more : 是否展示更多
     * show_lifu : 是否展示"我想要这套礼服"
     * demand : 咨询入口
     * store_id : 商家id
     * cate_id : 分类id
     * store_cate_id : 商家分类id
     * dest : 目的地
     * store : 商家信息
     */

    private String album_name;
    private String view_num;
    private String collect_num;
    private String album_id;
    private String album_desc;
    private String title;
    private String face;
    /**
     * The four boolean fields cross the Parcel as single bytes, 1 for true and 0 for false.
     */
    private boolean is_collerc;
    private boolean show_vr;
    private String vr_link;
    private List<Attrs> attrs;
    private List<TuWen> list;
    private List<Relate> wedding_related;
    private Share share_content;
    private boolean show_more;
    private boolean show_lifu;
    private Consult demand;
    private String store_id;
    /**
     * cate_id and store_cate_id are plain long values, so they are always written and can never
     * come back null, unlike the String store_id.
     */
    private long cate_id;
    private long store_cate_id;
    /**
     * The field name dest clashes with the Parcel parameter of writeToParcel, which is why that
     * method reaches it through this.dest.
     */
    private List<String> dest;
    private StoreInfo store;

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Swapping any two reads or writes
     * shifts every later field and yields wrong values or a read failure, with no error to show
     * which field caused it.
     */
    protected AlbumCaseDetailResult(Parcel in) {
        album_name = in.readString();
        view_num = in.readString();
        collect_num = in.readString();
        album_id = in.readString();
        album_desc = in.readString();
        title = in.readString();
        face = in.readString();
        // Any nonzero byte reads as true, so the 1 written for true gives back true and the 0
        // gives back false.
        is_collerc = in.readByte() != 0;
        show_vr = in.readByte() != 0;
        vr_link = in.readString();
        // Each typed list is read as a count and then that many items built by the given CREATOR.
        // A count of -1, written for a null list, gives back null rather than an empty list. Two
        // Attrs entries, for example, go out as 2 followed by two name, value, link triples.
        attrs = in.createTypedArrayList(Attrs.CREATOR);
        list = in.createTypedArrayList(TuWen.CREATOR);
        wedding_related = in.createTypedArrayList(Relate.CREATOR);
        // readParcelable reads the class name written by writeParcelable and uses this class
        // loader to find it. A null share_content was written as a null name and comes back as
        // null.
        share_content = in.readParcelable(Share.class.getClassLoader());
        show_more = in.readByte() != 0;
        show_lifu = in.readByte() != 0;
        demand = in.readParcelable(Consult.class.getClassLoader());
        store_id = in.readString();
        cate_id = in.readLong();
        store_cate_id = in.readLong();
        // Gives back null when a null list was written, and an empty list when an empty one was
        // written.
        dest = in.createStringArrayList();
        store = in.readParcelable(StoreInfo.class.getClassLoader());
    }

    /**
     * Holds the name and link of the consult entry. Both are written as strings in that order.
     */
    @Data
    public static class Consult implements Parcelable {
        /**
         * name : 名称
         * link : 链接
         */

        private String name;
        private String link;

        protected Consult(Parcel in) {
            name = in.readString();
            link = in.readString();
        }

        /**
         * Every CREATOR here only forwards the Parcel to the protected constructor, so all
         * read-order logic lives in that constructor.
         */
        public static final Creator<Consult> CREATOR = new Creator<Consult>() {
            @Override
            public Consult createFromParcel(Parcel in) {
                return new Consult(in);
            }

            @Override
            public Consult[] newArray(int size) {
                // Returns an array of the requested length with every slot null; the caller fills
                // it.
                return new Consult[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(link);
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of these classes carries a file descriptor. The same holds
            // for every describeContents in this file.
            return 0;
        }
    }

    /**
     * One entry of the mixed text and media list. Its parcel order is desc, img_url, type,
     * video_url.
     */
    @Data
    public static class TuWen implements Parcelable {
        /**
         * desc : 描述
         * img_url : 图片信息
         * type : 类型
         * video_url : 视频地址
         */

        private String desc;
        /**
         * A nested Parcelable rather than a string, so it is written with writeParcelable and read
         * back through ImageInfo's class loader.
         */
        private ImageInfo img_url;
        private String type;
        private String video_url;

        public static final Creator<TuWen> CREATOR = new Creator<TuWen>() {
            @Override
            public TuWen createFromParcel(Parcel in) {
                return new TuWen(in);
            }

            @Override
            public TuWen[] newArray(int size) {
                return new TuWen[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(desc);
            // Passes the caller's flags through unchanged to the nested ImageInfo write.
            dest.writeParcelable(img_url, flags);
            dest.writeString(type);
            dest.writeString(video_url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Holds the image url with width and height. All three are kept as strings, not numbers,
         * and are written and read in that order.
         */
        @Data
        public static class ImageInfo implements Parcelable{
            /**
             * url : 图片的url
             * width : 图片宽
             * height : 图片高
             */

            private String url;
            private String width;
            private String height;


            public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
                @Override
                public ImageInfo createFromParcel(Parcel in) {
                    return new ImageInfo(in);
                }

                @Override
                public ImageInfo[] newArray(int size) {
                    return new ImageInfo[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(url);
                dest.writeString(width);
                dest.writeString(height);
            }

            protected ImageInfo(Parcel in) {
                url = in.readString();
                width = in.readString();
                height = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Mirrors TuWen.writeToParcel. The nested ImageInfo is read in second place because it was
         * written second.
         */
        protected TuWen(Parcel in) {
            desc = in.readString();
            // Gives back null if img_url was null when written.
            img_url = in.readParcelable(ImageInfo.class.getClassLoader());
            type = in.readString();
            video_url = in.readString();
        }
    }

    /**
     * Five strings in the order title, img_url, content, link, desc. The constructor and
     * writeToParcel must keep that order together.
     */
    @Data
    public static class Share implements Parcelable {
        /**
         * title : 标题
         * img_url : 分享所用图片
         * content : 文案
         * link : 分享链接
         * desc : 描述
         */

        private String title;
        private String img_url;
        private String content;
        private String link;
        private String desc;

        protected Share(Parcel in) {
            title = in.readString();
            img_url = in.readString();
            content = in.readString();
            link = in.readString();
            desc = in.readString();
        }

        public static final Creator<Share> CREATOR = new Creator<Share>() {
            @Override
            public Share createFromParcel(Parcel in) {
                return new Share(in);
            }

            @Override
            public Share[] newArray(int size) {
                return new Share[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(img_url);
            dest.writeString(content);
            dest.writeString(link);
            dest.writeString(desc);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Parcel form is name, value, link; the constructor and writeToParcel must list the same
     * fields in the same order.
     */
    @Data
    public static class Attrs implements Parcelable {
        /**
         * name : 名称
         * value : 值
         * link : 链接
         */

        private String name;
        private String value;
        private String link;

        protected Attrs(Parcel in) {
            name = in.readString();
            value = in.readString();
            link = in.readString();
        }

        /**
         * Used by the outer class through createTypedArrayList to rebuild the attrs list.
         */
        public static final Creator<Attrs> CREATOR = new Creator<Attrs>() {
            @Override
            public Attrs createFromParcel(Parcel in) {
                return new Attrs(in);
            }

            @Override
            public Attrs[] newArray(int size) {
                return new Attrs[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(value);
            dest.writeString(link);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Related item made of four strings in the order title, desc, type, id. It is read back as the
     * wedding_related list.
     */
    @Data
    public static class Relate implements Parcelable {
        /**
         * title : 标题
         * desc : 描述
         * type : 类型
         * id : id
         */

        private String title;
        private String desc;
        private String type;
        private String id;

        protected Relate(Parcel in) {
            title = in.readString();
            desc = in.readString();
            type = in.readString();
            id = in.readString();
        }

        public static final Creator<Relate> CREATOR = new Creator<Relate>() {
            @Override
            public Relate createFromParcel(Parcel in) {
                return new Relate(in);
            }

            @Override
            public Relate[] newArray(int size) {
                return new Relate[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(desc);
            dest.writeString(type);
            dest.writeString(id);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Store summary of three strings in the order store_id, store_name, logo_url. The outer class
     * writes it last with writeParcelable.
     */
    @Data
    public static class StoreInfo implements Parcelable {
        /**
         * store_id : 商家id
         * store_name : 商家名称
         * logo_url : 门店图片
         */

        private String store_id;
        private String store_name;
        private String logo_url;


        protected StoreInfo(Parcel in) {
            store_id = in.readString();
            store_name = in.readString();
            logo_url = in.readString();
        }

        public static final Creator<StoreInfo> CREATOR = new Creator<StoreInfo>() {
            @Override
            public StoreInfo createFromParcel(Parcel in) {
                return new StoreInfo(in);
            }

            @Override
            public StoreInfo[] newArray(int size) {
                return new StoreInfo[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(store_id);
            dest.writeString(store_name);
            dest.writeString(logo_url);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Android finds this field by its exact name, CREATOR, when rebuilding the object from a
     * Parcel. Renaming or removing it breaks unparcelling.
     */
    public static final Creator<AlbumCaseDetailResult> CREATOR = new Creator<AlbumCaseDetailResult>() {
        @Override
        public AlbumCaseDetailResult createFromParcel(Parcel in) {
            return new AlbumCaseDetailResult(in);
        }

        @Override
        public AlbumCaseDetailResult[] newArray(int size) {
            return new AlbumCaseDetailResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the same order the Parcel constructor reads it. Adding a field means
     * adding it at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(album_name);
        dest.writeString(view_num);
        dest.writeString(collect_num);
        dest.writeString(album_id);
        dest.writeString(album_desc);
        dest.writeString(title);
        dest.writeString(face);
        // Writes 1 for true and 0 for false. The constructor turns any nonzero byte back into
        // true.
        dest.writeByte((byte) (is_collerc ? 1 : 0));
        dest.writeByte((byte) (show_vr ? 1 : 0));
        dest.writeString(vr_link);
        // Writes the item count and then each element, or -1 for a null list. Elements must be
        // non-null Parcelables of the list's type.
        dest.writeTypedList(attrs);
        dest.writeTypedList(list);
        dest.writeTypedList(wedding_related);
        dest.writeParcelable(share_content, flags);
        dest.writeByte((byte) (show_more ? 1 : 0));
        dest.writeByte((byte) (show_lifu ? 1 : 0));
        dest.writeParcelable(demand, flags);
        dest.writeString(store_id);
        dest.writeLong(cate_id);
        dest.writeLong(store_cate_id);
        // this.dest names the field, while the plain dest is the Parcel parameter. Dropping this.
        // would not compile, because the Parcel is not a List.
        dest.writeStringList(this.dest);
        // Written last, so it must also stay the last read in the constructor.
        dest.writeParcelable(store, flags);
    }
}
