/*
 * Presenter for the common web screen; it adds nothing to AbstractPresenter.
 */
package com.norvizo.zdm.ui.commonweb;

public class CommonWebPresenter extends CommonWebContract.AbstractPresenter {
}
