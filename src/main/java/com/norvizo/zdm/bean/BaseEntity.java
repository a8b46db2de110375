/*
 * Empty Serializable base; subclasses inherit the Serializable marker from it.
 */
package com.norvizo.zdm.bean;

import java.io.Serializable;

public class BaseEntity implements Serializable {

}
