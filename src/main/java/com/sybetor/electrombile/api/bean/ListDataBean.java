/*
 * Generic wrapper for one page of a server list: the items plus paging numbers, where the current
 * page arrives under the JSON key pageNor.
 */
package com.sybetor.electrombile.api.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 服务端接口返回的分页列表数据封装
 */
public class ListDataBean<T> {
    /**
     * 列表
     */
    public List<T> list;
    /**
     * 当前页
     */
    @JSONField(name = "pageNor")
    public int pageNumber;
    /**
     * 每页条数
     */
    public int pageSize;
    /**
     * 总记录数
     */
    public int total;
    /**
     * 总页数
     */
    public int totalPages;

    /**
     * Prints only the list, or the word null when it is absent; the page number, size and totals
     * are left out.
     */
    @Override
    public String toString() {
        return "ListDataBean{" +
                "list=" + (list != null ? list.toString() : "null") +
                '}';
    }
}
