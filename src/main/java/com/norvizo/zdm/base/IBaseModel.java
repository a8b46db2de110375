package com.norvizo.zdm.base;

/**
 * <pre>
 *     desc   : Model类的基类接口
 * </pre>
 */
public interface IBaseModel {
}
