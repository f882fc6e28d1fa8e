/*
 * Key names for a paged topic-list response; each field holds its own name as the key string.
 */
package com.fenvozo.parentclub.model;

import com.sytetix.android.fw.general.fragment.XCJsonBean;

public class TopicBean extends XCJsonBean {
    public String code = "code";
    public String message = "message";
    public String pageCount  = "pageCount";
    public String totalCount  = "totalCount";
    public String rows  = "rows";
}
