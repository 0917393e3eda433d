package com.lanbedex.citizenframeworklib.data.models;

/**
 * What an upload relates to.
 */
public class UploadDataContainer {

    public enum Type {
        CASE, APPLICATION
    }
}
