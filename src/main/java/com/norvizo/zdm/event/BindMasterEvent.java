package com.norvizo.zdm.event;

/**
 * 绑定上级
 */
public class BindMasterEvent {
}
