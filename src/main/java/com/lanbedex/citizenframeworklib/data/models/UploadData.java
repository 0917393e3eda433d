/*
 * Holds one entry of the upload history. Gson fills it by matching JSON keys to field names, so
 * renaming a field stops that key from being read. The four DownloadableDocument methods give the
 * download code the document's ID, file name and extension, and let it mark the document as
 * downloaded on this object. The getters return the values as they were read: a key missing from
 * the JSON leaves null, or false for downloaded.
 */
package com.lanbedex.citizenframeworklib.data.models;

import com.lanbedex.dm.framework.networking.DownloadableDocument;

import java.util.Date;

/**
 * One uploaded document of the upload history, filled from JSON by Gson through its field names.
 */
public class UploadData implements DownloadableDocument {

    private String description;
    /**
     * The JSON key has to be "uploadDataTime" exactly, spelling included, for Gson to fill this
     * field.
     */
    private Date uploadDataTime;
    private String name;
    private String age;
    /** A code of the case, application or report type table, chosen by relatedCaseType. */
    private String caseType;
    private String relatedCaseType;
    private String reference;
    /** HTML. */
    private String listCustomBodyText;
    private String requiredDocumentCategory;
    private String documentID;
    /**
     * False unless the JSON sets it or setDownloaded is called.
     */
    private boolean downloaded;
    private String fileName;
    private String fileExtension;

    public String getDescription() {
        return description;
    }

    public Date getUploadDataTime() {
        return uploadDataTime;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getCaseType() {
        return caseType;
    }

    public String getRelatedCaseType() {
        return relatedCaseType;
    }

    public String getReference() {
        return reference;
    }

    public String getListCustomBodyText() {
        return listCustomBodyText;
    }

    public String getRequiredDocumentCategory() {
        return requiredDocumentCategory;
    }

    @Override
    public String getDocumentID() {
        return documentID;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    @Override
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getFileExtension() {
        return fileExtension;
    }
}
