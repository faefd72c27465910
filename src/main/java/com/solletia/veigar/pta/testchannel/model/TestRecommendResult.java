/*
 * Holds a list of recommendation records, which is null until set; Lombok generates the accessors.
 */
package com.solletia.veigar.pta.testchannel.model;

import java.util.List;

import lombok.Data;

@Data
public class TestRecommendResult {

    private List<TestRecommendVo> list;

}
