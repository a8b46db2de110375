/*
 * Declares no fields or methods; an instance carries no data beyond its type.
 */
package com.norvizo.zdm.bean;

public class SwitchLoginBean {

}
