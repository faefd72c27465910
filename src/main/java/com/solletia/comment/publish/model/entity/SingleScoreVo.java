/*
 * Serializable holder for one named score; the score is kept as a String, so callers parse or
 * format it themselves.
 */
package com.solletia.comment.publish.model.entity;

import java.io.Serializable;

/**
 * 单项评分：名称与分数（1~5）
 */
public class SingleScoreVo implements Serializable {
    private String name;
    private String score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
