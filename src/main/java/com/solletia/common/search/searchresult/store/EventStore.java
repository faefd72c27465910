/*
 * Wraps one int, and Lombok @Data generates its getter, setter, equals and hashCode.
 */
package com.solletia.common.search.searchresult.store;

import lombok.Data;

@Data
public class EventStore {
    private int i;
    public EventStore(int i)
    {
        this.i=i;
    }
}
