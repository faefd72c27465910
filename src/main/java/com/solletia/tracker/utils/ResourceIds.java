package com.solletia.tracker.utils;

/**
 * ResourceIds.java 类说明:获取资源文件id接口类
 *
 */
public interface ResourceIds {
    /**
     * 判断当前id名是否在资源文件中
     */
    boolean knownIdName(String name);

    /**
     * 传入view的id 获取资源id名
     *
     * @param id int
     * @return name
     */
    String nameForId(int id);

    /**
     * 获取id名对应的id值
     *
     * @param name String 资源id名
     * @return int id值
     */
    int idFromName(String name);
}
