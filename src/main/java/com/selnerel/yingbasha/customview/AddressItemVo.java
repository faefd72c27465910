/*
 * An id and name pair used as the option list in DiyVo and in store list filter options.
 */
package com.selnerel.yingbasha.customview;

import java.io.Serializable;

public class AddressItemVo implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
