package se.draverex.historylib.util;

/**
 * A tour language in the language filter: its ISO code, the name shown for it and whether tours
 * in it are shown.
 */
public class Language {

    private final String langCode;
    private final String name;
    private boolean selected;

    public Language(String langCode, String name, boolean selected) {
        this.langCode = langCode;
        this.name = name;
        this.selected = selected;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
