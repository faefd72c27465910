/*
 * Receives the total selected count after each change to a selection.
 */
package com.solletia.album.event;

/**
 * 已选数量变化
 */
public interface CheckSelectedNumberListener {
    void notify(int selectedNumber);
}
