/*
 * Holds one record of seven string fields with plain getters and setters; every field starts null,
 * and nothing is validated or parsed, including CreatTime.
 */
package com.android.yiling.app.model;

public class CloseInfoJson2Model {

    /**
     * ID is in upper case here, unlike the Id field of CloseInfoJson1Model, so code reading both
     * must use getID and getId respectively.
     */
    private String ID;
    private String ModuleGUID;
    private String ModuleKeyId;
    private String Disposition;
    private String AuthorId;
    private String AuthorName;
    private String CreatTime;

    public String getID() {
        return ID;
    }

    /**
     * Like every setter here, it relies on this. because the parameter hides the field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getModuleGUID() {
        return ModuleGUID;
    }

    public void setModuleGUID(String ModuleGUID) {
        this.ModuleGUID = ModuleGUID;
    }

    public String getModuleKeyId() {
        return ModuleKeyId;
    }

    public void setModuleKeyId(String ModuleKeyId) {
        this.ModuleKeyId = ModuleKeyId;
    }

    public String getDisposition() {
        return Disposition;
    }

    public void setDisposition(String Disposition) {
        this.Disposition = Disposition;
    }

    public String getAuthorId() {
        return AuthorId;
    }

    public void setAuthorId(String AuthorId) {
        this.AuthorId = AuthorId;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String AuthorName) {
        this.AuthorName = AuthorName;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String CreatTime) {
        this.CreatTime = CreatTime;
    }

}
