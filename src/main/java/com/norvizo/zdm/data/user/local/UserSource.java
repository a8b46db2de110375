/*
 * Declares no fields or methods; only its package and name.
 */
package com.norvizo.zdm.data.user.local;

public class UserSource {
}
