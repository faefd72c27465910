/*
 * Response for a comment list, extending BaseResult. Its Data holds reason_proportion strings, the
 * CommentItemVo entries, search tags and a title. Search_TagsItem gives each tag a display name, a
 * num count kept as text, and a key.
 */
package com.selnerel.yingbasha.component.comment.result;

import com.obrirex.hunbasha.http.BaseResult;
import com.selnerel.yingbasha.component.comment.vo.CommentItemVo;
import java.io.Serializable;
import java.util.List;

public class CommentListResult extends BaseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<String> reason_proportion;
        /**
         * This field shares its name with the outer one, so the comments are reached through
         * getData().getData().
         */
        private List<CommentItemVo> data;
        private List<Search_TagsItem> search_tags;
        private String title;

        public List<String> getReason_proportion() {
            return reason_proportion;
        }

        public List<CommentItemVo> getData() {
            return data;
        }

        public List<Search_TagsItem> getSearch_tags() {
            return search_tags;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Search_TagsItem implements Serializable {
        private String name;
        private String num;
        private String key;

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getKey() {
            return key;
        }
    }
}
