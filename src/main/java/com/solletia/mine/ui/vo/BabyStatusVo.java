/*
 * Data holder pairing one pregnancy record with a list of babies; Lombok generates accessors for
 * it and both nested classes.
 */
package com.solletia.mine.ui.vo;

import java.util.List;

import lombok.Data;

@Data
public class BabyStatusVo {


    private PregnantVo pregnancyDto;
    /**
     * Each list entry carries the baby's age as text alongside the raw birthday.
     */
    private List<BabyInfo> babyList;

    @Data
    public static class PregnantVo {

        private String tusPregnancyId;
        private int pregnancyStatus;
        private String pregnancyStatusName;
        private String pregnancyDescribe;

    }


    @Data
    public static class BabyInfo {
        private String tusBabyId;
        private String babyName;
        private String babyAge;
        private String babyImage;
        private int babySex;
        private String babyBirthday;
        private int type;
    }
}
