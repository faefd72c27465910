/*
 * Callbacks the presenter uses to report each request outcome.
 */
package com.selnerel.yingbasha.component.menu.bolanhuitab;

public interface BolanhuiFragmentView{
void doRequestSucees(String url);
void doRequestFailed();
void needLogin(String url);
void needParams(String url);
}
