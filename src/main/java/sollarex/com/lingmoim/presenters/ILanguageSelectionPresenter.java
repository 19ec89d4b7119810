/*
 * Contract implemented by LanguageSelectionPresenter: fetch the languages, then apply the one the
 * user picks.
 */
package sollarex.com.lingmoim.presenters;

import sollarex.com.lingmoim.objects.LanguageBO;

public interface ILanguageSelectionPresenter {
    void requestLanguages();
    void languageSelected(LanguageBO languageBO);
}
