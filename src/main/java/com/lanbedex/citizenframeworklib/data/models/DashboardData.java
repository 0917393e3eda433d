package com.lanbedex.citizenframeworklib.data.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lanbedex.dm.framework.cardactions.Action;

import org.json.JSONObject;

import java.util.List;

/**
 * A dashboard card: how many items it stands for, the details of the latest one, and the texts,
 * icon and actions built from them.
 */
public abstract class DashboardData {

    private int count;
    private JSONObject details;

    public DashboardData() {
    }

    public abstract String getPrimaryText(Context context);

    public abstract Drawable getIcon(Context context);

    public abstract String getSecondaryText(Context context);

    public abstract String getDescriptionText(Context context);

    public abstract List<Action> listActions(Context context);

    public abstract boolean shouldShowCard(boolean communityEnabled);

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public JSONObject getDetails() {
        return details;
    }

    public void setDetails(JSONObject details) {
        this.details = details;
    }
}
