/*
 * Holder for a string list and a name, with no setters. The list is stored as passed, not copied,
 * so later changes to it are shared with the sender.
 */
package com.ralnoren.khbnew.ui.home_all.event;

import java.util.ArrayList;

public class BackAddConfDocEvent {
    private ArrayList<String> list;
    private String name;

    public String getName() {
        return name;
    }

    public ArrayList<String> getList() {
        return list;
    }

    public BackAddConfDocEvent(ArrayList<String> list, String name) {
        this.list = list;
        this.name = name;
    }
}
