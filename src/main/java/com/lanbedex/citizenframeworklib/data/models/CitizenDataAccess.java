package com.lanbedex.citizenframeworklib.data.models;

import android.content.Context;
import android.content.Intent;

import com.lanbedex.citizenframeworklib.data.CitizenSharedPreferences;
import com.lanbedex.citizenframeworklib.data.db.CitizenFormInstance;
import com.lanbedex.citizenframeworklib.data.db.CitizenFormInstanceDao;
import com.lanbedex.citizenframeworklib.data.db.ProgramDataDao;
import com.lanbedex.citizenframeworklib.data.db.SubmittedForm;
import com.lanbedex.citizenframeworklib.data.db.SubmittedFormDao;
import com.lanbedex.dm.framework.db.BaseDao;
import com.lanbedex.dm.framework.utils.LogUtil;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Stores what the loaders read and tells the app when forms have loaded. A database failure is
 * logged, not thrown.
 */
public class CitizenDataAccess {

    /**
     * The boolean extra of the intents sendBroadcast sends.
     */
    public static final String BROADCAST_VALUE = "value";
    private static final String TAG = "CitizenDataAccess";

    private final Context context;

    @Inject
    public CitizenDataAccess(Context context) {
        this.context = context;
    }

    public static String getFormsLoadedBroadcastKey(String type) {
        return "com.lanbedex.citizenframeworklib.FORMS_LOADED_" + type;
    }

    public void sendBroadcast(String key, boolean value) {
        context.sendBroadcast(new Intent(key).putExtra(BROADCAST_VALUE, value));
    }

    /**
     * Replaces the stored submitted forms of the type with the list.
     */
    public void saveSubmittedForms(List<SubmittedForm> forms, String type) {
        SubmittedFormDao dao = SubmittedFormDao.getInstance();
        logFailure(() -> replace(dao, dao.listAll(type), forms));
    }

    /**
     * Replaces the stored submitted form of the same type and ID.
     */
    public void saveSubmittedForm(SubmittedForm form) {
        SubmittedFormDao dao = SubmittedFormDao.getInstance();
        logFailure(() -> {
            for (SubmittedForm stored : dao.listAll(form.getType())) {
                if (stored.getSubmittedID().equals(form.getSubmittedID())) {
                    dao.delete(stored);
                }
            }
            dao.insert(form);
        });
    }

    /**
     * Stores the new in-progress forms. A failed load (success false) marks the type not loaded.
     */
    public void saveForms(String type, List<CitizenFormInstance> forms, boolean success) {
        if (!success) {
            new CitizenSharedPreferences(context).setFormsLoaded(type, false);
        }
        CitizenFormInstanceDao dao = CitizenFormInstanceDao.getInstance();
        logFailure(() -> replace(dao, Collections.emptyList(), forms));
    }

    public CitizenFormInstance readInProgressForm(String sorID) {
        try {
            return CitizenFormInstanceDao.getInstance().readBySORID(sorID);
        } catch (SQLException e) {
            LogUtil.error(TAG, e);
            return null;
        }
    }

    /**
     * Deletes the stored forms of the type whose server ID is not among the IDs; forms not yet
     * on the server (no ID) stay.
     */
    public void cleanupForms(List<String> ids, String type) {
        CitizenFormInstanceDao dao = CitizenFormInstanceDao.getInstance();
        logFailure(() -> {
            for (CitizenFormInstance form : dao.listAll(type)) {
                if (form.getSORCaseFormInstanceID() != null && !ids.contains(form.getSORCaseFormInstanceID())) {
                    dao.delete(form);
                }
            }
        });
    }

    /**
     * Replaces the programs stored under the kind for the submitted form.
     */
    public void savePrograms(String submittedID, String kind, List<ProgramData> programs) {
        ProgramDataDao dao = ProgramDataDao.getInstance();
        logFailure(() -> replace(dao, dao.list(submittedID, kind), programs));
    }

    private static <T> void replace(BaseDao<T> dao, List<T> stored, List<T> items) throws SQLException {
        for (T item : stored) {
            dao.delete(item);
        }
        for (T item : items) {
            dao.insert(item);
        }
    }

    private static void logFailure(DatabaseWork work) {
        try {
            work.run();
        } catch (SQLException e) {
            LogUtil.error(TAG, e);
        }
    }

    private interface DatabaseWork {
        void run() throws SQLException;
    }
}
