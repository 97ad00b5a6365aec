package com.FenviRen.base;

/**
 * One row of a popup list: its caption, whether it is chosen, and the position it reports.
 */
public class SetListBean {
    public String title;
    public boolean isSelect;
    public int position;

    public SetListBean(String title, boolean isSelect, int position) {
        this.title = title;
        this.isSelect = isSelect;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }
}
