/*
 * Holds nine String slots named Json1 through Json9, each with a getter and a setter, plus a
 * toString that prints them all.
 */
package com.android.yiling.app.model;

public class HeXiaoModel {
    /**
     * Every slot starts null; setters store values as given, with no parsing or validation.
     */
    private String Json1;

    private String Json2;

    private String Json3;

    private String Json4;

    private String Json5;

    private String Json6;

    private String Json7;

    private String Json8;

    private String Json9;

    /**
     * Prints every slot in order with each value in single quotes; an unset slot prints as 'null',
     * as in HeXiaoModel{Json1='null', ...}.
     */
    @Override
    public String toString() {
        return "HeXiaoModel{" +
                "Json1='" + Json1 + '\'' +
                ", Json2='" + Json2 + '\'' +
                ", Json3='" + Json3 + '\'' +
                ", Json4='" + Json4 + '\'' +
                ", Json5='" + Json5 + '\'' +
                ", Json6='" + Json6 + '\'' +
                ", Json7='" + Json7 + '\'' +
                ", Json8='" + Json8 + '\'' +
                ", Json9='" + Json9 + '\'' +
                '}';
    }

    public String getJson1() {
        return Json1;
    }

    public void setJson1(String json1) {
        Json1 = json1;
    }

    public String getJson2() {
        return Json2;
    }

    public void setJson2(String json2) {
        Json2 = json2;
    }

    /**
     * The return type is Object although the field is a String, so callers get the same string
     * reference but must cast it or call toString to use String methods.
     */
    public Object getJson3() {
        return Json3;
    }

    public void setJson3(String json3) {
        Json3 = json3;
    }

    public String getJson4() {
        return Json4;
    }

    public void setJson4(String json4) {
        Json4 = json4;
    }

    public String getJson5() {
        return Json5;
    }

    public void setJson5(String json5) {
        Json5 = json5;
    }

    public String getJson6() {
        return Json6;
    }

    public void setJson6(String json6) {
        Json6 = json6;
    }

    public String getJson7() {
        return Json7;
    }

    public void setJson7(String json7) {
        Json7 = json7;
    }

    public String getJson8() {
        return Json8;
    }

    public void setJson8(String json8) {
        Json8 = json8;
    }

    public String getJson9() {
        return Json9;
    }

    public void setJson9(String json9) {
        Json9 = json9;
    }
}
