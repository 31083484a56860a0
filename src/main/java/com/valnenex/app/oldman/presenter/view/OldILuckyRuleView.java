package com.valnenex.app.oldman.presenter.view;

/**
 * Declares no methods, so implementing it adds no obligations to a class.
 */
public interface OldILuckyRuleView {

}
