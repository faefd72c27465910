/*
 * Lombok-generated accessors and value equality over version string, download link, two 0/1 flags,
 * message.
 */
package com.solletia.mine.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class VersionVo {
    private String version;
    private String down_url;
    /**
     * 1是 0否
     */
    private int is_force;
    private String msg;
    /**
     * 1是 0否
     */
    private int update;//0：不更新，1：更新
}
