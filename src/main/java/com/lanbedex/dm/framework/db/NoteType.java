/*
 * Maps one note type row, which holds just a reference string; ORMLite uses the no-argument
 * constructor to read rows.
 */
package com.lanbedex.dm.framework.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A kind of note, known by its reference.
 */
@DatabaseTable
public class NoteType {

    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String reference;

    NoteType() {
    }

    public NoteType(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }
}
