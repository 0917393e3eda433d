package com.lanbedex.dm.framework.adapters.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

/**
 * A card holder with an actions row: two action buttons, then an overflow spinner.
 */
public interface ActionButtonViewHolder {

    LinearLayout getActionsRow();

    Button getFirstActionButton();

    Button getSecondActionButton();

    /**
     * The progress control of the row, or null when the holder has none.
     */
    View getProgressButton();

    Spinner getOverflowSpinner();
}
