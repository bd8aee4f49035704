/*
 * Generic wrapper for a server list: the items plus paging counters, with the key pageNo mapped to
 * pageNumber. toString shows only the list, and prints "null" when it is absent.
 */
package com.sybetor.electrombile.api.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * <pre>
 *      desc:   可能带分页的数据列表
 * </pre>
 */

public class ListDataEntity<T> {
    public List<T> list;
    @JSONField(name = "pageNo")
    public int pageNumber;
    public int totalPages;
    public int pageSize;
    public int total;

    @Override
    public String toString() {
        return "ListDataBean{" +
                "list=" + (list != null ? list.toString() : "null") +
                '}';
    }
}
