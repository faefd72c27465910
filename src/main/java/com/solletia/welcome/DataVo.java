/*
 * Wraps the list of lead ad entries, exposing it through a getter and setter.
 */
package com.solletia.welcome;

import java.util.List;

import lombok.Data;
import lombok.Getter;

@Data
public class DataVo {

    @Getter
    private List<LeadDataVo> lead;

    public void setLead(List<LeadDataVo> lead) {
        this.lead = lead;
    }    
    
}
