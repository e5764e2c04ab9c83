/*
 * Holds a topic theme as plain data: a title and a list of Item entries. Each Item inherits the
 * fields of HomeActivityThemeEntity.Item and adds only topicId, so a topic entry can be passed
 * wherever that parent item type is expected.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A topic theme of the theme home: topic pictures with their routes.
 */
public class HomeTopicThemeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private ArrayList<Item> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public static class Item extends HomeActivityThemeEntity.Item implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Defaults to 0 when setTopicId is never called.
         */
        private int topicId;

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

    }
}
