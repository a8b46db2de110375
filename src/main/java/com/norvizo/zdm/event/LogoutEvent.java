/*
 * Carries no data; receivers can tell it apart only by its type.
 */
package com.norvizo.zdm.event;

public class LogoutEvent {
}
