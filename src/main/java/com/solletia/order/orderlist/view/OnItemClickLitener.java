/*
 * Callback for tap and long-press on a list item, given its view and position.
 */
package com.solletia.order.orderlist.view;

import android.view.View;

public interface OnItemClickLitener
{
    public void onItemClick(View view, int position);

    public void onItemLongClick(View view, int position);
}
