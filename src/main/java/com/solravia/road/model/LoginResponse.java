package com.solravia.road.model;

import com.b.a.a.b;

public class LoginResponse extends ApiResponse<LoginResponse> {

    // JSON 字段名于成员变量一一绑定

    @b(a = "ParkId") public String parkId;
    @b(a = "LoginName") public String loginName;
    /**
     * UserType is read as an int and UserSex as a boolean, unlike the string fields around them.
     */
    @b(a = "UserType") public int userType;
    @b(a = "UserSex") public boolean userSex;
    @b(a = "safecode") public String safeCode;
    @b(a = "SystemTime") public String systemTime;
}
