package sollarex.com.lingmoim.objects;

/**
 * A supported language as the server sends it; text-only languages can't be spoken.
 */
public class LanguageObjectNO {
    private String languageId;
    private String languageName;
    private String languageImage;
    private Boolean languageTextOnly;

    public String getLanguageId() {
        return languageId;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLanguageImage() {
        return languageImage;
    }

    public Boolean getLanguageTextOnly() {
        return languageTextOnly;
    }
}
