/*
 * The login answer: user id, token and name, plus isAlive. AccountHelper.getAccount checks isAlive
 * before treating the name as logged in.
 */
package com.solrolor.lib.bean;

public class LoginResponse {
    private String uid;
    private String token;
    private String username;
    private boolean isAlive;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAlive() {
        return isAlive;
    }
}
