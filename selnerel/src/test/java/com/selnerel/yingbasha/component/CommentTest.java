package com.selnerel.yingbasha.component;

import static org.junit.Assert.assertEquals;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.YbsTestBase;
import com.selnerel.yingbasha.component.comment.CommentListActivity;
import com.selnerel.yingbasha.component.imagebrowse.ImageBrowseActivity;
import com.selnerel.yingbasha.component.store.StoreDetailActivity;

import org.junit.Test;

/**
 * 点评：商家详情 → 全部点评（按标签分页），点评里的图片打开大图浏览。
 */
public class CommentTest extends YbsTestBase {

    @Test
    public void storeCommentsAndImages() {
        StoreDetailActivity store = openLink("ybs://mall/store/detail/?store_id=1", StoreDetailActivity.class);
        clickText(store, "全部点评(2)");
        CommentListActivity comments = driver.followTo(CommentListActivity.class, 10000);
        waitText(comments, "纸尿裤很透气，价格也实惠。");
        waitText(comments, "好评  2");
        waitText(comments, "服务好(2)");
        // 点评时间是日期，不是秒数
        driver.until(() -> texts(comments).stream().anyMatch(s -> s.matches("\\d{4}-\\d{2}-\\d{2}")), 10000);

        driver.until(() -> comments.findViewById(R.id.sdv_comment_gv_item) != null, 10000);
        comments.findViewById(R.id.sdv_comment_gv_item).performClick();
        ImageBrowseActivity browse = driver.followTo(ImageBrowseActivity.class, 10000);
        assertEquals(1, browse.getIntent().getParcelableArrayListExtra("imageList").size());
    }
}
