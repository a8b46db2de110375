/*
 * Model for the common web screen; it adds no members to IModel.
 */
package com.norvizo.zdm.ui.commonweb;

public class CommonWebModel implements CommonWebContract.IModel {
}
