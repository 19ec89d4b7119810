package sollarex.com.lingmoim.objects;

/**
 * A language the user can pick: its place in the list, code, name and image.
 */
public class LanguageBO {
    private int index;
    private String code;
    private String name;
    private String image;

    public LanguageBO(int index, String code, String name, String image) {
        this.index = index;
        this.code = code;
        this.name = name;
        this.image = image;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
