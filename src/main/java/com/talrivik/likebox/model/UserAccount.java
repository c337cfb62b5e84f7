package com.talrivik.likebox.model;

import java.io.Serializable;

public final class UserAccount implements Serializable {

    private Integer userId;

    private String imageUrl;

    private String linkId;

    private String url;

    private Integer mode;

    private String title;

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

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final String getTitle()
    {
        return title;
    }

    public final void setMode(Integer mode)
    {
        this.mode = mode;
    }

    public final void setLinkId(String linkId)
    {
        this.linkId = linkId;
    }

    public final String getLinkId()
    {
        return linkId;
    }

    public final void setUrl(String url)
    {
        this.url = url;
    }

    public final String getUrl()
    {
        return url;
    }

    public final void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public final String getImageUrl()
    {
        return imageUrl;
    }

    public final Integer getMode()
    {
        return mode;
    }
}
