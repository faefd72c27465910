/*
 * Holds the HTTP result type for the baby home screen, whose data is a list of module objects.
 */
package com.solletia.home.model.entity;

import com.solletia.component.http.JHHttpResult;

import java.util.List;

public class BabyHomeDataVo {

    public static class BabyHomeDataResult extends JHHttpResult<List<BabyHomeModuleVo>>{

    }



}
