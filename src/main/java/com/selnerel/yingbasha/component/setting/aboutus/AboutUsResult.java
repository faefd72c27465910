/*
 * Serializable model of the about-us reply: DataBean pairs an AboutUs, which holds a link and a
 * title, with a ShareContentVo.
 */
package com.selnerel.yingbasha.component.setting.aboutus;

import com.obrirex.hunbasha.http.BaseResult;
import com.selnerel.yingbasha.component.setting.aboutus.ShareContentVo;
import java.io.Serializable;

public class AboutUsResult extends BaseResult implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private AboutUs about_us;
        /**
         * Typed as the standalone ShareContentVo, so it holds img_url, content, link and title as
         * strings.
         */
        private ShareContentVo share_content;

        public AboutUs getAbout_us() {
            return about_us;
        }

        public ShareContentVo getShare_content() {
            return share_content;
        }

        public static class AboutUs implements Serializable {
            private String link;
            private String title;

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
