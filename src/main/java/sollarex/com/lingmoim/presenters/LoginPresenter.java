/*
 * Checks the entered credentials for blanks, then sends them with the stored device token to the
 * login endpoint and reports the outcome to an ILoginView. On a successful reply the username and
 * password are written into IStorage before the view is told, so the next screen can read them
 * from storage.
 */
package sollarex.com.lingmoim.presenters;

import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.AppConstants;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.objects.LoginNO;
import sollarex.com.lingmoim.objects.LoginRO;
import sollarex.com.lingmoim.views.ILoginView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter implements ILoginPresenter {
    private ILoginView view;
    private IStorage storage;
    private APIService apiService;

    public LoginPresenter(ILoginView view, IStorage storage, APIService apiService){
        this.view = view;
        this.storage = storage;
        this.apiService = apiService;
    }

    @Override
    public void requestLogin(final String username, final String password) {
        // Both arguments must be non-null because equals is called on them. An empty username is
        // reported before the password is checked, and neither case sends a request.
        if(username.equals("")){
            view.onLoginFailure("Please enter username");
        } else if(password.equals("")){
            view.onLoginFailure("Please enter password");
        } else {
            apiService.Login(new LoginRO(username, password, this.storage.getDeviceToken(), AppConstants.APP_INFO)).enqueue(new Callback<LoginNO>() {
                @Override
                public void onResponse(Call<LoginNO> call, Response<LoginNO> response) {
                    LoginNO loginNO = response.body();
                    if(loginNO == null){
                        view.onLoginFailure(AppConstants.NO_VALID_RESPONSE);
                    } else if(loginNO.getStatus()){
                        storage.setUsername(username);
                        storage.setPassword(password);
                        view.onLoginSuccess();
                    } else {
                        // A body with a false status carries the server's reason, which goes to
                        // the view unchanged.
                        view.onLoginFailure(loginNO.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<LoginNO> call, Throwable t) {
                    view.onLoginFailure(t.getMessage());
                }
            });
        }
    }
}
