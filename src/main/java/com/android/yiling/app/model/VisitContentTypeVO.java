/*
 * Groups a Key and Value with a list of VisitContentType children. toString nests each child's own
 * toString, for example VisitContentTypeVO [Key=a, Value=b, ItemList=[VisitContentType [Key=c,
 * Value=d, ItemList=null]]].
 */
package com.android.yiling.app.model;

import java.io.Serializable;
import java.util.List;

public class VisitContentTypeVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String Key;
    private String Value;
    private List<VisitContentType> ItemList;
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
    /**
     * Returns and stores the list reference itself, so changes a caller makes to that list show up
     * in this object. The list is null until it is set.
     */
    public List<VisitContentType> getItemList() {
        return ItemList;
    }
    public void setItemList(List<VisitContentType> itemList) {
        ItemList = itemList;
    }
    @Override
    public String toString() {
        return "VisitContentTypeVO [Key=" + Key + ", Value=" + Value + ", ItemList=" + ItemList + "]";
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
