/*
 * Login reply. UserType is read as an int and UserSex as a boolean, so Gson throws if the JSON
 * holds other types there.
 */
package com.solravia.road.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends ApiResponse<LoginResponse> {

    // JSON 字段名于成员变量一一绑定

    @SerializedName("ParkId") public String parkId;
    @SerializedName("LoginName") public String loginName;
    @SerializedName("UserType") public int userType;
    @SerializedName("UserSex") public boolean userSex;
    /**
     * This key is lowercase unlike its neighbours; the annotation must match the server's spelling
     * exactly or the field stays null.
     */
    @SerializedName("safecode") public String safeCode;
    @SerializedName("SystemTime") public String systemTime;
}
