/*
 * Holder for one native-ad entry filled by NativeAdLoader.parseNativeAds; it has setters only, so
 * the shown code writes name, link, icon link and description but reads none back.
 */
package app.nativeads;

public class NativeAdItem {

    private String iconLink;
    private String applicationName;
    private String applicationLink;
    private String description;

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setApplicationLink(String applicationLink) {
        this.applicationLink = applicationLink;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
