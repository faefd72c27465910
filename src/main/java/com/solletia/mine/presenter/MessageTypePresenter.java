/*
 * Declares an empty presenter with no fields or methods.
 */
package com.solletia.mine.presenter;

public class MessageTypePresenter {
}
