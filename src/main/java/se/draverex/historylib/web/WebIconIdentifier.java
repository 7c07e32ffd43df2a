/*
 * Holder of an id, a URL and an icon name, ordered by id.
 */
package se.draverex.historylib.web;

public class WebIconIdentifier implements Comparable<WebIconIdentifier>{
    private int mId;
    private String mUrl;
    private String mIcon;


    public WebIconIdentifier(int id, String url, String icon) {
        this.mId = id;
        this.mUrl = url;
        this.mIcon = icon;
    }

    @Override
    public int compareTo(WebIconIdentifier webIconIdentifier) {
        // Sorts by descending id. With ids 3 and 5, 3.compareTo(5) is 5 - 3 = 2, so 3 comes after
        // 5.
        return webIconIdentifier.mId - this.mId;
    }

    public String getIcon() {
        return mIcon;
    }

    public int getId() {
        return mId;
    }

    public String getUrl() {
        return mUrl;
    }
}
