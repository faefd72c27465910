/*
 * Lombok data holder for an award rule's time, rule text and reward rule.
 */
package com.solletia.comment.award;

import lombok.Data;

@Data
public class RuleContentsVo {
    private String time;
    private String rule;
    private String reward_rule;
}
