/*
 * Empty class with no fields; only its type carries any meaning.
 */
package com.norvizo.zdm.event;

public class MessagePromptEvent {
}
