/*
 * Checks NoteViewModel.loadNote for a case note. A new note is stored with the signed-in user's
 * details and held by the model, and a stored note is read back by the noteID argument.
 */
package com.lanbedex.dm.framework.ui.viewmodels

import android.os.Bundle
import android.preference.PreferenceManager
import androidx.lifecycle.ViewModelProvider
import com.lanbedex.dm.framework.db.Note
import com.lanbedex.dm.framework.db.NoteDao
import com.lanbedex.dm.framework.db.NoteType
import com.lanbedex.dm.framework.db.relatables.NoteRelatable
import com.lanbedex.dm.framework.utils.LanbedexSharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** New and stored notes. */
@RunWith(RobolectricTestRunner::class)
class NoteViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A NoteRelatable with nothing overridden.
     */
    private val relatable = object : NoteRelatable {}

    private fun load(model: NoteViewModel, addToDB: Boolean, isNew: Boolean, arguments: Bundle = Bundle()): Note =
        model.loadNote(addToDB, isNew, arguments, LanbedexSharedPreferences(app), NoteType("CASE_NOTE"), relatable)

    /**
     * commit writes synchronously, so the model sees the name, the jdoe username and draft mode.
     * The factory gives a fresh model on each call.
     */
    private fun newModel(fullName: String): NoteViewModel {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(LanbedexSharedPreferences.USER_FULL_NAME, fullName)
            .putString(LanbedexSharedPreferences.USERNAME, "jdoe")
            .putBoolean(LanbedexSharedPreferences.NOTE_DRAFT_ENABLED, true).commit()
        return ViewModelProvider.AndroidViewModelFactory.getInstance(app).create(NoteViewModel::class.java)
    }

    @Test
    fun newNoteIsStoredForTheUserAndHeld() {
        val model = newModel("Jane Doe")
        val note = load(model, addToDB = true, isNew = true)
        val stored = NoteDao.getInstance().read(note.id)
        // With draft mode set on, the stored note is a draft.
        assertEquals(listOf("Jane Doe", "jdoe", true, "CASE_NOTE"),
            listOf(stored.author, stored.username, stored.isDraft, stored.noteType))
        // With addToDB and isNew both false and no noteID, the model hands back the note it
        // already holds.
        assertSame(note, load(model, addToDB = false, isNew = false))
    }

    @Test
    fun authorFallsBackToUsernameAndAStoredNoteIsReadById() {
        val note = load(newModel(""), addToDB = true, isNew = true)
        // An empty full name falls back to the username.
        assertEquals("jdoe", note.author)
        // A fresh model given the noteID argument reads the stored note.
        val read = load(newModel(""), addToDB = false, isNew = false, Bundle().apply { putLong("noteID", note.id) })
        assertEquals(listOf(note.id, "jdoe"), listOf(read.id, read.author))
        // A new note loaded without addToDB is never stored.
        val unsaved = load(newModel(""), addToDB = false, isNew = true)
        assertNull(NoteDao.getInstance().read(unsaved.id))
    }
}
