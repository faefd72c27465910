/*
 * Lombok data holder for a user's uid, name and face_id.
 */
package com.solletia.comment.detail.model.entity;

import lombok.Data;

@Data
public class UserVo {
    private String uid;
    private String name;
    private String face_id;
}
