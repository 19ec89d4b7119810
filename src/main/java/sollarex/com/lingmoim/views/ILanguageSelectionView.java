package sollarex.com.lingmoim.views;

import java.util.ArrayList;

import sollarex.com.lingmoim.objects.LanguageBO;

/**
 * Callbacks of the language selection screen.
 */
public interface ILanguageSelectionView {

    void loadLanguages(ArrayList<LanguageBO> languages);
    void goBack();
    void onError(String error);
}
