package com.ralnoren.khbnew.ui.contact_all.event;

import java.util.List;

/**
 * The departments chosen for a new member: their ids and names.
 */
public class CallDevelopEvent {
    private List<String> departmentId;
    private List<String> departmentName;

    public CallDevelopEvent(List<String> departmentId, List<String> departmentName) {
        this.departmentId = departmentId;
        this.departmentName = departmentName;
    }

    public List<String> getDepartmentId() {
        return departmentId;
    }

    public List<String> getDepartmentName() {
        return departmentName;
    }
}
