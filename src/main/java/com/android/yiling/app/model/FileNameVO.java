/*
 * Serializable attachment record with an id, a FreeID, two name fields, a ModuleKeyId, a file
 * extension and a size, all Strings that start as null. The two name fields are independent;
 * nothing here derives one from the other or from FileExtension.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class FileNameVO implements Serializable {
    private static final long serialVersionUID = 1L;
    //field 需要解析的字段
    private String ID;
    private String FreeID;
    private String AttachmentName;
    private String AttachmentName2;
    private String ModuleKeyId;
    private String FileExtension;
    /**
     * The size is text, so arithmetic or formatting requires the caller to parse it and handle
     * null or non-numeric values.
     */
    private String FileSize;

    public String getID() {
        return ID;
    }

    /**
     * Uses this. because the parameter has the same name as the field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFreeID() {
        return FreeID;
    }

    public void setFreeID(String freeID) {
        FreeID = freeID;
    }

    public String getAttachmentName() {
        return AttachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        AttachmentName = attachmentName;
    }

    public String getAttachmentName2() {
        return AttachmentName2;
    }

    public void setAttachmentName2(String attachmentName2) {
        AttachmentName2 = attachmentName2;
    }

    public String getFileExtension() {
        return FileExtension;
    }

    public void setFileExtension(String fileExtension) {
        FileExtension = fileExtension;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public String getModuleKeyId() {
        return ModuleKeyId;
    }

    public void setModuleKeyId(String moduleKeyId) {
        ModuleKeyId = moduleKeyId;
    }

}
