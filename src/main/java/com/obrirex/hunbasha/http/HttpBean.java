/*
 * Mutable description of one request that HttpTask reads once while building it: the address
 * choice, method, form values, optional upload file and download target. When url is set it wins
 * over baseUrl, and downfile turns the request into a plain GET that ignores the parameters.
 */
package com.obrirex.hunbasha.http;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 一次请求的参数：地址、GET/POST、表单参数、上传文件、下载文件
 */
public class HttpBean {
    // 接口路径，拼在 Settings.BASE_URL 之后（addBaseUrl 为 false 时即完整地址）
    private String baseUrl;
    // 完整地址（下载用），设置后不再拼接
    private String url;
    /**
     * When false, baseUrl is used as the whole address with no prefix.
     */
    private boolean addBaseUrl = true;
    // 请求标记，HttpUtil.cancelTag 按它取消
    private String http_tag;
    /**
     * false means GET, with the parameters added to the query string.
     */
    private boolean post;
    /**
     * Never null, because setmPostData swaps null for an empty map; entries with a null key or
     * value are dropped when the request is built.
     */
    private Map<String, Object> mPostData = new HashMap<String, Object>();
    // 上传的文件及其表单字段名
    private File file;
    /**
     * Form field name for the upload; HttpTask always sends the file as image/jpeg in a multipart
     * body.
     */
    private String fileKey = "image";
    // 缓存标记
    private String _etag;
    // 下载
    private boolean downfile;
    /**
     * Directory and file name of the download target; both must be set when downfile is true,
     * since HttpTask builds the File from them and creates the directory if it is missing.
     */
    private String downfilepath;
    private String downfilename;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAddBaseUrl() {
        return addBaseUrl;
    }

    public void setAddBaseUrl(boolean addBaseUrl) {
        this.addBaseUrl = addBaseUrl;
    }

    public String getHttp_tag() {
        return http_tag;
    }

    public void setHttp_tag(String http_tag) {
        this.http_tag = http_tag;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public Map<String, Object> getmPostData() {
        return mPostData;
    }

    public void setmPostData(Map<String, Object> mPostData) {
        this.mPostData = mPostData == null ? new HashMap<String, Object>() : mPostData;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String get_etag() {
        return _etag;
    }

    public void set_etag(String _etag) {
        this._etag = _etag;
    }

    public boolean isDownfile() {
        return downfile;
    }

    public void setDownfile(boolean downfile) {
        this.downfile = downfile;
    }

    public String getDownfilepath() {
        return downfilepath;
    }

    public void setDownfilepath(String downfilepath) {
        this.downfilepath = downfilepath;
    }

    public String getDownfilename() {
        return downfilename;
    }

    public void setDownfilename(String downfilename) {
        this.downfilename = downfilename;
    }
}
