/*
 * Lombok @Data holder for a single visibility flag, with generated accessors.
 */
package com.solletia.main.param;

import lombok.Data;

@Data
public class PlazaEvent {
    private boolean visible;

}
