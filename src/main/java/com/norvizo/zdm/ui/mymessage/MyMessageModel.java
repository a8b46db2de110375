package com.norvizo.zdm.ui.mymessage;

/**
 * Model for the message screen.
 */
public class MyMessageModel implements MyMessageContract.IModel {
}
