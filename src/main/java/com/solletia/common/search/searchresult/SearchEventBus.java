/*
 * Event object wrapping a single name, with an all-argument constructor.
 */
package com.solletia.common.search.searchresult;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SearchEventBus {
    public String name;

}
