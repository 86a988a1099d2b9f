/*
 * Stand-in for the Umeng share SDK's SocializeEntity (com.umeng.socialize.bean), which is not
 * served: the share service a completed share went through, by its descriptor.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {

    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
