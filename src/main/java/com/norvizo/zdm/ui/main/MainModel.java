/*
 * Empty model for the main screen that fills the MainContract.IModel slot.
 */
package com.norvizo.zdm.ui.main;

public class MainModel implements MainContract.IModel {
}
