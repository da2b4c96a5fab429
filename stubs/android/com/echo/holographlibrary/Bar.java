// Stand-in for HoloGraphLibrary (not served by any registry here): only the members this app calls.
package com.echo.holographlibrary;

public class Bar {
    private int mColor;
    private int mLabelColor;
    private String mName;
    private float mValue;
    private String mValueString;

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setLabelColor(int color) {
        mLabelColor = color;
    }

    public int getLabelColor() {
        return mLabelColor;
    }

    // settings that this stand-in does not draw are taken and dropped
    public void setSelectedColor(int color) {
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setValue(float value) {
        mValue = value;
    }

    public float getValue() {
        return mValue;
    }

    public void setValueString(String value) {
        mValueString = value;
    }

    public String getValueString() {
        return mValueString;
    }
}
