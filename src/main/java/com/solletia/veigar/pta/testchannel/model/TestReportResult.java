/*
 * Holds a list of report records, which is null until set; Lombok generates the accessors.
 */
package com.solletia.veigar.pta.testchannel.model;

import java.util.List;

import lombok.Data;

@Data
public class TestReportResult {

    private List<TestReportVo> list;
}
