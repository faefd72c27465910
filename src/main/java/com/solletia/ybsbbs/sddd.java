/*
 * Declares an empty public class with no members.
 */
package com.solletia.ybsbbs;

public class sddd {
}
