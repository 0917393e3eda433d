package com.lanbedex.dm.framework.db.relatables;

/**
 * What a note is written about; the screen that makes the note hands it in.
 */
public interface NoteRelatable {
}
