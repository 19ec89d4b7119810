package sollarex.com.lingmoim.views;

import java.util.ArrayList;

import sollarex.com.lingmoim.objects.LangaugeBO;

/**
 * Method name loadLangauges is spelled as is; implementers must match it.
 */
public interface ILanguageSelectionView {

    void loadLangauges(ArrayList<LangaugeBO> langauges);
    void goBack();
    void onError(String error);
}
