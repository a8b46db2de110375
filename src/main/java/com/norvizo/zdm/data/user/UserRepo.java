/*
 * Has no members; DataProvider.getUserRepo returns it through a Lazy holder.
 */
package com.norvizo.zdm.data.user;

public class UserRepo {
}
