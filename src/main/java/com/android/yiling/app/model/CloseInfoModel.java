/*
 * Groups nine values. Json1 and Json2 are Strings, while Json3 through Json9 are typed as Object,
 * so they can hold any reference and callers must check and cast them before use. All start null
 * and are set and read only through the paired accessors.
 */
package com.android.yiling.app.model;

public class CloseInfoModel {

    private String Json1;
    private String Json2;
    /**
     * With Object typing the compiler cannot catch a wrong type, so a bad cast fails at runtime
     * with ClassCastException.
     */
    private Object Json3;
    private Object Json4;
    private Object Json5;
    private Object Json6;
    private Object Json7;
    private Object Json8;
    private Object Json9;

    public String getJson1() {
        return Json1;
    }

    public void setJson1(String Json1) {
        this.Json1 = Json1;
    }

    public String getJson2() {
        return Json2;
    }

    public void setJson2(String Json2) {
        this.Json2 = Json2;
    }

    public Object getJson3() {
        return Json3;
    }

    public void setJson3(Object Json3) {
        this.Json3 = Json3;
    }

    public Object getJson4() {
        return Json4;
    }

    public void setJson4(Object Json4) {
        this.Json4 = Json4;
    }

    public Object getJson5() {
        return Json5;
    }

    public void setJson5(Object Json5) {
        this.Json5 = Json5;
    }

    public Object getJson6() {
        return Json6;
    }

    public void setJson6(Object Json6) {
        this.Json6 = Json6;
    }

    public Object getJson7() {
        return Json7;
    }

    public void setJson7(Object Json7) {
        this.Json7 = Json7;
    }

    public Object getJson8() {
        return Json8;
    }

    public void setJson8(Object Json8) {
        this.Json8 = Json8;
    }

    public Object getJson9() {
        return Json9;
    }

    public void setJson9(Object Json9) {
        this.Json9 = Json9;
    }
}
