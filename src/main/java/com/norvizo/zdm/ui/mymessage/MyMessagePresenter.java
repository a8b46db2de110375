package com.norvizo.zdm.ui.mymessage;

/**
 * Presenter for the message screen.
 */
public class MyMessagePresenter extends MyMessageContract.AbstractPresenter {
}
