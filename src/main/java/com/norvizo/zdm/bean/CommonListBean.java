/*
 * Generic wrapper whose only field, data, holds a list of T.
 */
package com.norvizo.zdm.bean;

import java.util.List;

/**
 * <p>描述：data 中包一层列表的通用结构</p>
 */
public class CommonListBean<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
