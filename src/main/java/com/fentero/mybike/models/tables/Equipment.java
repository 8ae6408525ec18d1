package com.fentero.mybike.models.tables;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * A category of the item picker, as the equipment list of the server sends it and as it is kept in
 * SharedPreferences: a name and its items. The icon is set after loading and is not part of the
 * JSON (transient).
 */
public class Equipment {
    private String name;
    private List<Item> items;
    private transient Drawable img;

    public String getName() {
        return name;
    }

    public List<Item> getItems() {
        return items;
    }

    public Drawable getImg() {
        return img;
    }

    public void setImg(Drawable img) {
        this.img = img;
    }

    /**
     * One pickable item of a category.
     */
    public static class Item {
        private String name;

        public String getName() {
            return name;
        }
    }
}
