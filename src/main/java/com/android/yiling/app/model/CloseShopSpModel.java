/*
 * Holds one record of six string fields with plain getters and setters; all start null, and none
 * is validated.
 */
package com.android.yiling.app.model;

public class CloseShopSpModel {

    private String WorkID;
    private String Title;
    /**
     * ModuleGuid ends in lower-case uid here, while CloseInfoJson2Model uses ModuleGUID, so the
     * accessor names differ between the two: getModuleGuid versus getModuleGUID.
     */
    private String ModuleGuid;
    private String ModuleKeyId;
    private String Solver;
    private String CreateTime;

    public String getWorkID() {
        return WorkID;
    }

    public void setWorkID(String WorkID) {
        this.WorkID = WorkID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getModuleGuid() {
        return ModuleGuid;
    }

    public void setModuleGuid(String ModuleGuid) {
        this.ModuleGuid = ModuleGuid;
    }

    public String getModuleKeyId() {
        return ModuleKeyId;
    }

    public void setModuleKeyId(String ModuleKeyId) {
        this.ModuleKeyId = ModuleKeyId;
    }

    public String getSolver() {
        return Solver;
    }

    public void setSolver(String Solver) {
        this.Solver = Solver;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * CreateTime is kept as the given text; no date parsing happens here.
     */
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
