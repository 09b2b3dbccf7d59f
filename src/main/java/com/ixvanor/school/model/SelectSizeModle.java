/*
 * A size option built on the device from a name. checked starts as false and is its only changing
 * state.
 */
package com.ixvanor.school.model;

/**
 * 尺寸选择项 (本地数据)
 */
public class SelectSizeModle {
    private String name;
    private boolean checked;

    public SelectSizeModle(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
