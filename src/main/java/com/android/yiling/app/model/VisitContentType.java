/*
 * Holds one Key, Value and ItemList entry, all as Strings. Here ItemList is plain text, while
 * VisitContentTypeVO keeps a list of these objects under the same name.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class VisitContentType implements Serializable{
    private static final long serialVersionUID = 1L;
    private String Key;
    private String Value;
    private String ItemList;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getItemList() {
        return ItemList;
    }

    public void setItemList(String itemList) {
        ItemList = itemList;
    }

    @Override
    public String toString() {
        return "VisitContentType [Key=" + Key + ", Value=" + Value + ", ItemList=" + ItemList + "]";
    }

    /**
     * Static accessor that always returns the fixed serialization id, 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
