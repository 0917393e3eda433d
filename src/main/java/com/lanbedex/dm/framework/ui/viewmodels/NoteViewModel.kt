/*
 * Supplies the note a screen works on and keeps it in the view model, so it lasts as long as the
 * view model does. The first loadNote call either builds a new note from the user's preferences or
 * reads a stored one by the "noteID" argument. Every later call returns that same object.
 */
package com.lanbedex.dm.framework.ui.viewmodels

import android.app.Application
import android.os.Bundle
import com.lanbedex.dm.framework.db.Note
import com.lanbedex.dm.framework.db.NoteDao
import com.lanbedex.dm.framework.db.NoteType
import com.lanbedex.dm.framework.db.relatables.NoteRelatable
import com.lanbedex.dm.framework.utils.LanbedexSharedPreferences
import com.lanbedex.dm.framework.utils.StringUtil
import java.sql.SQLException
import java.util.Date

class NoteViewModel(
    application: Application
) : BaseViewModel(application) {

    private var note: Note? = null

    @Throws(SQLException::class)
    fun loadNote(
        addToDB: Boolean,
        isNew: Boolean,
        arguments: Bundle,
        sharedPreferences: LanbedexSharedPreferences,
        noteType: NoteType,
        noteRelatable: NoteRelatable
    ): Note {
        // Once a note is held, its arguments are ignored: isNew, the bundle, the type and the
        // relatable have no effect on later calls.
        if (note != null) {
            return note!!
        }
        note = if (isNew) {
            createNote(addToDB, sharedPreferences, noteType, noteRelatable)
        } else {
            // Bundle.getLong gives 0 when the key is absent, so a missing "noteID" looks up ID 0.
            val noteID: Long = arguments.getLong("noteID")
            NoteDao.getInstance().read(noteID)
        }
        return note!!
    }

    @Throws(SQLException::class)
    private fun createNote(
        addToDB: Boolean,
        prefs: LanbedexSharedPreferences,
        type: NoteType,
        relatable: NoteRelatable,
    ): Note {
        val note: Note = Note()
        note.noteRelatable = relatable
        note.createdDateTime = Date()
        note.isAttachmentLoaded = true
        val fullName: String = prefs.userFullName
        val username: String = prefs.username
        // The author falls back to the username when the full name is null or empty; the username
        // field gets the username either way.
        val name = if (StringUtil.isNullOrEmpty(fullName)) {
            username
        } else {
            fullName
        }
        note.author = name
        note.username = username
        note.isModifiable = true
        note.isDraft = prefs.isNoteDraftEnabled
        note.noteType = type.reference
        note.isNoteLoaded = true

        // With addToDB false the note lives only in memory and in the note field.
        if (addToDB) {
            NoteDao.getInstance().insert(note)
        }
        return note
    }
}
