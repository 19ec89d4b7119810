package sollarex.com.lingmoim.presenters;

import sollarex.com.lingmoim.objects.LangaugeBO;

public interface ILanguageSelectionPresenter {
    void requestLangauges();
    void languageSelected(LangaugeBO langaugeBO);
}
