/*
 * Holds a category id and its text, with no setters after construction; CategoryAdapter reads
 * both.
 */
package com.talrivik.likebox.Sunanda_Tags.hashtag_models;

public final class HashtagItem {


    private int id;

    private String text;

    public HashtagItem(int id,String text) {
        this.id = id;
        this.text = text;
    }

    public final int getId() {
        return id;
    }

    public final String getText() {
        return text;
    }

}
