/*
 * Plain holder for one listed app's name, link and icon link. AppListLoader.parseApps fills it
 * from the JSON keys application_name, application_link and icon_link; the values are read back
 * through its getters.
 */
package app.model;

public class AppItem {

    private String iconLink;
    private String applicationName;
    private String applicationLink;

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationLink() {
        return applicationLink;
    }

    public void setApplicationLink(String applicationLink) {
        this.applicationLink = applicationLink;
    }
}
