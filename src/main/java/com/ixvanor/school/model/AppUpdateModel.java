/*
 * Holds update details: a numeric version, a URL, a force flag and description text, each with a
 * plain getter and setter. No value is checked or converted here.
 */
package com.ixvanor.school.model;

public class AppUpdateModel {
    private int version_num;
    private String update_url;
    /**
     * Kept as an int rather than a boolean, so callers compare it as a number.
     */
    private int force_update;
    private String update_describe;

    public int getVersion_num() {
        return version_num;
    }

    public void setVersion_num(int version_num) {
        this.version_num = version_num;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public int getForce_update() {
        return force_update;
    }

    public void setForce_update(int force_update) {
        this.force_update = force_update;
    }

    public String getUpdate_describe() {
        return update_describe;
    }

    public void setUpdate_describe(String update_describe) {
        this.update_describe = update_describe;
    }
}
