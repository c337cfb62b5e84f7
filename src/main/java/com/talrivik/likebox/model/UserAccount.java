package com.talrivik.likebox.model;

import java.io.Serializable;

public final class UserAccount implements Serializable {

    private Integer userId;

    private String username;

    private String password;

    private String avatar;

    private Integer credit;

    private String email;

    public UserAccount() {

    }

    public final Integer getUserId()
    {
        return userId;
    }

    public final void setUserId(Integer userId)
    {
        this.userId = userId;
    }

    public final void setEmail(String email)
    {
        this.email = email;
    }

    public final String getEmail()
    {
        return email;
    }

    public final void setCredit(Integer credit)
    {
        this.credit = credit;
    }

    public final void setPassword(String password)
    {
        this.password = password;
    }

    public final String getPassword()
    {
        return password;
    }

    public final void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public final String getAvatar()
    {
        return avatar;
    }

    public final void setUsername(String username)
    {
        this.username = username;
    }

    public final String getUsername()
    {
        return username;
    }

    public final Integer getCredit()
    {
        return credit;
    }
}
