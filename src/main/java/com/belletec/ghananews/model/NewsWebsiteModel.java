/*
 * Holds one website row as plain mutable fields behind getters and setters. The strings start as
 * null and the flag starts as false until a setter is called, so a reader sees only what the
 * caller chose to fill in.
 */
package com.belletec.ghananews.model;

/**
 * One row of the websites table, as the lists show it. The icon is the name of a drawable.
 */
public class NewsWebsiteModel {
    /**
     * The id is kept as text. DBAdapter.addWebsiteToFavorite, as its tests show, also takes the id
     * as a String.
     */
    private String websiteId;
    private String websiteTitle;
    private String websiteUrl;
    private String websiteIcon;
    private boolean websiteFavoriteKey;

    public String getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    public String getWebsiteTitle() {
        return websiteTitle;
    }

    public void setWebsiteTitle(String websiteTitle) {
        this.websiteTitle = websiteTitle;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public String getWebsiteIcon() {
        return websiteIcon;
    }

    public void setWebsiteIcon(String websiteIcon) {
        this.websiteIcon = websiteIcon;
    }

    public boolean isWebsiteFavoriteKey() {
        return websiteFavoriteKey;
    }

    public void setWebsiteFavoriteKey(boolean websiteFavoriteKey) {
        this.websiteFavoriteKey = websiteFavoriteKey;
    }
}
