/*
 * Mutable consent-banner content: seven text fields plus a list of Groups, each of which lists its
 * first-party Cookies. ResponseModel, Culture, DomainData, Groups and Cookies nest in that order
 * to form one tree. Accessors only read or assign, so every text field may be null.
 */
package com.priritra.landevia.data.models.cookieconsent;

import i.d0.k_2;

import java.util.List;

public final class DomainData {
    private String AlertNoticeText;
    private String AlwaysActiveText;
    private String ConfirmText;
    private String CookieSettingButtonText;
    /**
     * Starts with the value of k_2.e() instead of null, but setGroups stores whatever it is given,
     * including null, so getGroups can still return null later.
     */
    private List<Groups> Groups = k_2.e();
    private String MainInfoText;
    private String MainText;
    private String PreferenceCenterConfirmText;

    public final String getAlertNoticeText() {
        return this.AlertNoticeText;
    }

    public final String getAlwaysActiveText() {
        return this.AlwaysActiveText;
    }

    public final String getConfirmText() {
        return this.ConfirmText;
    }

    public final String getCookieSettingButtonText() {
        return this.CookieSettingButtonText;
    }

    /**
     * Returns the stored list reference itself, not a copy, so the caller and this object share
     * the same list.
     */
    public final List<Groups> getGroups() {
        return this.Groups;
    }

    public final String getMainInfoText() {
        return this.MainInfoText;
    }

    public final String getMainText() {
        return this.MainText;
    }

    public final String getPreferenceCenterConfirmText() {
        return this.PreferenceCenterConfirmText;
    }

    public final void setAlertNoticeText(String alertNoticeText) {
        this.AlertNoticeText = alertNoticeText;
    }

    public final void setAlwaysActiveText(String alwaysActiveText) {
        this.AlwaysActiveText = alwaysActiveText;
    }

    public final void setConfirmText(String confirmText) {
        this.ConfirmText = confirmText;
    }

    public final void setCookieSettingButtonText(String cookieSettingButtonText) {
        this.CookieSettingButtonText = cookieSettingButtonText;
    }

    public final void setGroups(List<Groups> list) {
        this.Groups = list;
    }

    public final void setMainInfoText(String mainInfoText) {
        this.MainInfoText = mainInfoText;
    }

    public final void setMainText(String mainText) {
        this.MainText = mainText;
    }

    public final void setPreferenceCenterConfirmText(String preferenceCenterConfirmText) {
        this.PreferenceCenterConfirmText = preferenceCenterConfirmText;
    }
}
