/*
 * Names the JSON keys of a paged class-notice response; each field's value is its own key string,
 * covering the paging totals and the per-notice fields.
 */
package com.fenvozo.parentclub.model;

import com.sytetix.android.fw.general.fragment.XCJsonBean;

/**
 * 通知
 */
public class SINKI_ClassNotifyBean extends XCJsonBean {

    public String code = "code";
    public String message = "message";
    public String pageCount = "pageCount";
    public String totalCount = "totalCount";
    public String rows = "rows";

    public String id = "id";
    public String title = "title";
    public String content = "content";
    public String time = "time";
    public String thumb = "thumb";
    public String publisher = "publisher";
    public String read = "read";
}
