package com.norvizo.zdm.event;

/**
 * 邀请码团队数据开放
 */
public class HomeTeamEnableEvent {
}
