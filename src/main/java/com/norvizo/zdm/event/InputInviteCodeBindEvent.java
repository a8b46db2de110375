/*
 * Holds no state; posting it signals nothing beyond its type.
 */
package com.norvizo.zdm.event;

public class InputInviteCodeBindEvent {
}
