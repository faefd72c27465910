/*
 * Empty Lombok @Data class with no fields, so it carries no data.
 */
package com.solletia.mine.model;

import lombok.Data;

@Data
public class CardVo {
}
