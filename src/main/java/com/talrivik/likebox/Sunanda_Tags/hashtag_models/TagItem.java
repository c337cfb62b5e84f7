package com.talrivik.likebox.Sunanda_Tags.hashtag_models;

/**
 * One tag set of a category: its id, a title and the hashtags as one string.
 */
public final class TagItem {

    /**
     * All three fields are set only in the constructor, and the class has no setters.
     */
    private int id;

    private String title;

    private String hashtags;

    public TagItem(int id, String title, String hashtags) {
        this.id = id;
        this.title = title;
        this.hashtags = hashtags;
    }

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * This is one string as stored in the tags table. It is not split into separate tags.
     */
    public final String getHashtags() {
        return hashtags;
    }
}
