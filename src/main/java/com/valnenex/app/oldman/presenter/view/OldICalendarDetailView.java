/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package com.valnenex.app.oldman.presenter.view;

public interface OldICalendarDetailView {
}
