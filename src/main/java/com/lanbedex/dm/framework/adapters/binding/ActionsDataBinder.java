package com.lanbedex.dm.framework.adapters.binding;

import android.view.View;
import android.widget.Button;

import com.lanbedex.dm.framework.adapters.CardOverflowAdapter;

/**
 * Puts a card's actions on its buttons and overflow menu.
 */
public final class ActionsDataBinder {

    private ActionsDataBinder() {
    }

    /**
     * Gives the action to the first hidden button, then the second, then the overflow adapter set
     * on the holder's spinner.
     */
    public static void addAction(ActionButtonViewHolder holder, String label, View.OnClickListener listener) {
        for (Button button : new Button[] {holder.getFirstActionButton(), holder.getSecondActionButton()}) {
            if (button.getVisibility() != View.VISIBLE) {
                button.setText(label);
                button.setOnClickListener(listener);
                button.setVisibility(View.VISIBLE);
                return;
            }
        }
        ((CardOverflowAdapter) holder.getOverflowSpinner().getAdapter()).addAction(label, listener);
    }
}
