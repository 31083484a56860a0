/*
 * Mutable holder for an account login's inputs. The constructor sets the three required
 * identifiers, and the token and password stay null until their setters run.
 */
package com.calrovia.android.api.model;

public class AuthAccountRequest {
    private int tenantId;
    private int subscriptionId;
    private String associatedId;
    private String businessToken;
    private String password;

    /**
     * Only these three constructor values reach the POST body built by AccountLoginRequest, and
     * authorizeAccount also sends subscriptionId as the common "appType" parameter.
     */
    public AuthAccountRequest(int tenantId, int subscriptionId, String associatedId) {
        this.tenantId = tenantId;
        this.subscriptionId = subscriptionId;
        this.associatedId = associatedId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getAssociatedId() {
        return associatedId;
    }

    public void setAssociatedId(String associatedId) {
        this.associatedId = associatedId;
    }

    public String getBusinessToken() {
        return businessToken;
    }

    public void setBusinessToken(String businessToken) {
        this.businessToken = businessToken;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
