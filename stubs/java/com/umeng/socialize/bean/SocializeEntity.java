/*
 * Stand-in for the Umeng share SDK's SocializeEntity (com.umeng.socialize.bean), which is not
 * served: the share service a completed share went through; the stand-in tells nothing of it.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
