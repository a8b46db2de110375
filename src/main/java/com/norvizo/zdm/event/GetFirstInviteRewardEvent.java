package com.norvizo.zdm.event;

/**
 * 获取首次邀请活动奖励
 */
public class GetFirstInviteRewardEvent {
}
