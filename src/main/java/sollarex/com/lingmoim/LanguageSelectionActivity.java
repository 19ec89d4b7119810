/*
 * Screen for choosing the user's language. onCreate builds a LanguageSelectionPresenter and
 * requests the language list, which the presenter delivers to loadLanguages. A tapped row is
 * handed back through languageSelected, and the presenter's goBack callback closes the screen.
 * Errors from the presenter arrive in onError and are shown as a toast.
 */
package sollarex.com.lingmoim;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.ArrayList;

import sollarex.com.lingmoim.core.IMApplication;
import sollarex.com.lingmoim.core.LocalStorage;
import sollarex.com.lingmoim.core.NetworkServiceComponent;
import sollarex.com.lingmoim.objects.LanguageBO;
import sollarex.com.lingmoim.presenters.ILanguageSelectionPresenter;
import sollarex.com.lingmoim.presenters.LanguageSelectionPresenter;
import sollarex.com.lingmoim.views.ILanguageSelectionView;

/**
 * Lists the spoken languages; picking one makes it the user's language and closes the screen.
 */
public class LanguageSelectionActivity extends Activity implements ILanguageSelectionView {

    @BindView(R.id.lv_languages)
    public ListView lvLanguages;

    private ILanguageSelectionPresenter presenter;
    /**
     * Initialised empty so it is never null; loadLanguages swaps in the presenter's list, and a
     * row position indexes it directly.
     */
    private ArrayList<LanguageBO> languages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        ButterKnife.bind(this);

        presenter = new LanguageSelectionPresenter(this, new LocalStorage(IMApplication.get(this)), NetworkServiceComponent.getAPIService());
        presenter.requestLanguages();
    }

    @Override
    public void loadLanguages(ArrayList<LanguageBO> languages) {
        this.languages = languages;
        // Names are added in list order. For languages [A, B, C], row 1 shows B's name, and a
        // click on row 1 sends B to the presenter.
        ArrayList<String> names = new ArrayList<>();
        for (LanguageBO language : languages) {
            names.add(language.getName());
        }
        lvLanguages.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @OnItemClick(R.id.lv_languages)
    public void Languages_OnItemClicked(int pos) {
        presenter.languageSelected(languages.get(pos));
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this, "Error: " + error, Toast.LENGTH_SHORT).show();
    }
}
