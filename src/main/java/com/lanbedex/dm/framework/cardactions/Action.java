package com.lanbedex.dm.framework.cardactions;

/**
 * An action a card offers: its label, the kind of action (e.g. "SCREEN") and what it opens.
 */
public class Action {

    private final String label;
    private final String type;
    private final String target;

    public Action(String label, String type, String target) {
        this.label = label;
        this.type = type;
        this.target = target;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }
}
