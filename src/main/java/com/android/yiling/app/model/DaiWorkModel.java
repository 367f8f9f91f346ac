/*
 * Plain holder for one work item: solver, module key id and module guid, title, work id and
 * creation time, all Strings. It is not Serializable, and every field is null until set, so
 * callers must null-check before using a value.
 */
package com.android.yiling.app.model;

public class DaiWorkModel {
    private String Solver;
    private String ModuleKeyId;
    /**
     * CreateTime is plain text with no format enforced here; any date handling is up to the
     * caller.
     */
    private String CreateTime;
    private String Title;
    private String WorkID;
    private String ModuleGuid;

    public String getWorkID() {
        return WorkID;
    }

    public void setWorkID(String workID) {
        WorkID = workID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getModuleGuid() {
        return ModuleGuid;
    }

    public void setModuleGuid(String moduleGuid) {
        ModuleGuid = moduleGuid;
    }

    public String getModuleKeyId() {
        return ModuleKeyId;
    }

    public void setModuleKeyId(String moduleKeyId) {
        ModuleKeyId = moduleKeyId;
    }

    public String getSolver() {
        return Solver;
    }

    public void setSolver(String solver) {
        Solver = solver;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
