package com.sapportals.portal.prt.component;

/** Stand-in for the portal user (sign-in is not rebuilt). */
public interface IUser {

    String getLogonUid();
}
