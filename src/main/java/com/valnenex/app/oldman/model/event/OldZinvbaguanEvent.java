/*
 * Carries no fields; receivers react to its type alone.
 */
package com.valnenex.app.oldman.model.event;

public class OldZinvbaguanEvent {
    public OldZinvbaguanEvent(){}
}
