/*
 * Carries no fields; its class alone distinguishes it from other events.
 */
package com.valnenex.app.oldman.model.event;

public class OldExitEvent {
    public OldExitEvent(){}
}
