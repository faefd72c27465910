/*
 * Declares an empty helper class with no fields or methods.
 */
package com.solletia.filter.view;

public class DropDownHelper {
}
