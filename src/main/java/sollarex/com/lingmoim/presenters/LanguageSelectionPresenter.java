/*
 * Loads the language list from the API and saves the user's chosen language, reporting results to
 * an ILanguageSelectionView. Both methods send the auth token held in IStorage at call time.
 * requestLanguages filters and numbers the server's entries before handing them to the view.
 * languageSelected resends the whole stored user profile with the new language code, and only a
 * successful reply stores that code and closes the screen. All outcomes arrive asynchronously
 * through Retrofit callbacks.
 */
package sollarex.com.lingmoim.presenters;

import java.util.ArrayList;

import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.AppConstants;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.objects.AddUserNO;
import sollarex.com.lingmoim.objects.AddUserRO;
import sollarex.com.lingmoim.objects.LanguageBO;
import sollarex.com.lingmoim.objects.LanguageNO;
import sollarex.com.lingmoim.objects.LanguageObjectNO;
import sollarex.com.lingmoim.views.ILanguageSelectionView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageSelectionPresenter implements ILanguageSelectionPresenter {

    private ILanguageSelectionView view;
    private IStorage storage;
    private APIService apiService;

    public LanguageSelectionPresenter(ILanguageSelectionView view, IStorage storage, APIService apiService){
        this.view = view;
        this.storage = storage;
        this.apiService = apiService;
    }

    @Override
    public void requestLanguages() {
        // The request is queued, so this method returns at once and the view hears back only in
        // onResponse or onFailure.
        apiService.GetLanguages(this.storage.getToken()).enqueue(new Callback<LanguageNO>() {
            @Override
            public void onResponse(Call<LanguageNO> call, Response<LanguageNO> response) {
                // A reply with no parsed body, such as a non-success HTTP status, is reported with
                // the shared no-valid-response message.
                if(response.body() == null){
                    view.onError(AppConstants.NO_VALID_RESPONSE);
                } else if(response.body().getStatus()){
                    ArrayList<LanguageBO> languages = new ArrayList<>();
                    // Indexes start at 1 and advance only for kept entries, so entries A,
                    // text-only B and C give A=1 and C=2.
                    int index = 1;
                    for (LanguageObjectNO object: response.body().getData()) {
                        // Entries flagged as text-only are left out of the selectable list.
                        if(!object.getLanguageTextOnly()){
                            languages.add(new LanguageBO(index, object.getLanguageId(), object.getLanguageName(), object.getLanguageImage()));
                            index = index + 1;
                        }
                    }
                    view.loadLanguages(languages);
                }
            }

            @Override
            public void onFailure(Call<LanguageNO> call, Throwable t) {
                view.onError(t.getMessage());
            }
        });
    }

    @Override
    public void languageSelected(final LanguageBO languageBO) {
        // UpdateUser takes the full profile, so every stored field is sent unchanged except the
        // language, which comes from the chosen item.
        apiService.UpdateUser(
                this.storage.getToken(),
                new AddUserRO(
                        this.storage.getUsername(),
                        languageBO.getCode(),
                        this.storage.getDeviceToken(),
                        this.storage.getCouponCode(),
                        this.storage.getEmail(),
                        this.storage.getFullName(),
                        this.storage.getPassword(),
                        this.storage.getPhone(),
                        AppConstants.APP_INFO
                )
        ).enqueue(new Callback<AddUserNO>() {
            @Override
            public void onResponse(Call<AddUserNO> call, Response<AddUserNO> response) {
                AddUserNO responseObject = response.body();
                if(responseObject == null){
                    view.onError(AppConstants.NO_VALID_RESPONSE);
                } else if(responseObject.getStatus()){
                    // The new code is saved locally only after the server confirms it, so a
                    // refused update leaves the old language in storage.
                    storage.setLanguage(languageBO.getCode());
                    view.goBack();
                } else {
                    view.onError(responseObject.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AddUserNO> call, Throwable t) {
                view.onError(t.getMessage());
            }
        });
    }
}
