/*
 * Empty presenter for the main screen, built on MainContract.AbstractPresenter.
 */
package com.norvizo.zdm.ui.main;

public class MainPresenter extends MainContract.AbstractPresenter {
}
