/*
 * Mutable holder for seven pieces of cookie-consent text, such as a title, explanation and button
 * labels, each read and written through a plain getter and setter pair with no checks or defaults.
 */
package com.priritra.landevia.data.models;

public final class CookieConsentTranslations {
    /**
     * Every field starts null and stays null until its setter runs, and setters accept null as
     * well, so callers must cope with any text being missing.
     */
    private String acceptAllText;
    private String acceptSelectedText;
    private String alwaysActiveText;
    private String cookieSettingButtonText;
    private String explanationText;
    private String overviewInfoText;
    private String title;

    public final String getAcceptAllText() {
        return this.acceptAllText;
    }

    public final String getAcceptSelectedText() {
        return this.acceptSelectedText;
    }

    public final String getAlwaysActiveText() {
        return this.alwaysActiveText;
    }

    public final String getCookieSettingButtonText() {
        return this.cookieSettingButtonText;
    }

    public final String getExplanationText() {
        return this.explanationText;
    }

    public final String getOverviewInfoText() {
        return this.overviewInfoText;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Setters only assign; nothing ties the seven texts together, so an instance may be partly
     * filled at any time.
     */
    public final void setAcceptAllText(String acceptAllText) {
        this.acceptAllText = acceptAllText;
    }

    public final void setAcceptSelectedText(String acceptSelectedText) {
        this.acceptSelectedText = acceptSelectedText;
    }

    public final void setAlwaysActiveText(String alwaysActiveText) {
        this.alwaysActiveText = alwaysActiveText;
    }

    public final void setCookieSettingButtonText(String cookieSettingButtonText) {
        this.cookieSettingButtonText = cookieSettingButtonText;
    }

    public final void setExplanationText(String explanationText) {
        this.explanationText = explanationText;
    }

    public final void setOverviewInfoText(String overviewInfoText) {
        this.overviewInfoText = overviewInfoText;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
