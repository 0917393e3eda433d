/*
 * Maps one user note row: its creation time, author, user name, modifiable and draft flags, and
 * its note type kept as a string. The fields without DatabaseField are not stored, so a note read
 * back has no relatable and both loaded flags false until a caller sets them again. Its getters
 * and setters only read and write the fields.
 */
package com.lanbedex.dm.framework.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanbedex.dm.framework.db.relatables.NoteRelatable;

import java.util.Date;

/**
 * A note written by the user. What it relates to and whether its parts are loaded are held in
 * memory only.
 */
@DatabaseTable
public class Note {

    /**
     * ORMLite sets this when NoteDao inserts the note; it is zero before that.
     */
    @DatabaseField(generatedId = true)
    private long id;
    /**
     * Stored by ORMLite as a date column; it is null when never set.
     */
    @DatabaseField
    private Date createdDateTime;
    @DatabaseField
    private String author;
    @DatabaseField
    private String username;
    @DatabaseField
    private boolean modifiable;
    @DatabaseField
    private boolean draft;
    /**
     * Kept as plain text, not as a link to a NoteType row.
     */
    @DatabaseField
    private String noteType;

    private NoteRelatable noteRelatable;
    private boolean attachmentLoaded;
    private boolean noteLoaded;

    public long getId() {
        return id;
    }

    public Date getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(Date createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public void setModifiable(boolean modifiable) {
        this.modifiable = modifiable;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public NoteRelatable getNoteRelatable() {
        return noteRelatable;
    }

    public void setNoteRelatable(NoteRelatable noteRelatable) {
        this.noteRelatable = noteRelatable;
    }

    public boolean isAttachmentLoaded() {
        return attachmentLoaded;
    }

    public void setAttachmentLoaded(boolean attachmentLoaded) {
        this.attachmentLoaded = attachmentLoaded;
    }

    public boolean isNoteLoaded() {
        return noteLoaded;
    }

    public void setNoteLoaded(boolean noteLoaded) {
        this.noteLoaded = noteLoaded;
    }
}
