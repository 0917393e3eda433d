/*
 * The single Dao for notes; it offers only the calls BaseDao shares.
 */
package com.lanbedex.dm.framework.db;

public final class NoteDao extends BaseDao<Note> {

    private static final NoteDao INSTANCE = new NoteDao();

    private NoteDao() {
        super(Note.class);
    }

    public static NoteDao getInstance() {
        return INSTANCE;
    }
}
