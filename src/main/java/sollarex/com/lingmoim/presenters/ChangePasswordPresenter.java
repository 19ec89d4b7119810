/*
 * Sends an old and new password pair with the stored token and reports the result through
 * changePasswordSuccess or changePasswordFailed. A new request object is built for each call, and
 * the reply arrives asynchronously, after changePassword has already returned.
 */
package sollarex.com.lingmoim.presenters;

import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.AppConstants;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.objects.BaseNO;
import sollarex.com.lingmoim.views.IChangePasswordView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordPresenter implements IChangePasswordPresenter {
    private IChangePasswordView view;
    private IStorage storage;
    private APIService apiService;
    public ChangePasswordPresenter(IChangePasswordView view, IStorage storage, APIService apiService)
    {
        this.view = view;
        this.storage = storage;
        this.apiService = apiService;
    }
    @Override
    public void changePassword(String oldPassword, String newPassword) {
        // ChangePasswordRO has no constructor arguments, so both fields are set through setters
        // before the request is enqueued.
        ChangePasswordRO pwd = new ChangePasswordRO();
        pwd.setOldPassword(oldPassword);
        pwd.setNewPassword(newPassword);
        // The reply is typed as the generic BaseNO<Boolean> rather than a named subclass, so the
        // status, message and data come straight from BaseNO.
        apiService.ChangePassword(storage.getToken(),pwd).enqueue(new Callback<BaseNO<Boolean>>() {
            @Override
            public void onResponse(Call<BaseNO<Boolean>> call, Response<BaseNO<Boolean>> response) {
                BaseNO<Boolean> r = response.body();
                // Only the status decides the outcome; the Boolean data is not read. Server
                // refusals, error HTTP statuses and transport failures all end in changePasswordFailed.
                if(r == null)
                {
                    view.changePasswordFailed(AppConstants.NO_VALID_RESPONSE);
                }
                else if(r.getStatus())
                {
                    view.changePasswordSuccess(r.getMessage());
                }
                else{
                    view.changePasswordFailed(r.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseNO<Boolean>> call, Throwable t) {
                view.changePasswordFailed(t.getMessage());
            }
        });
    }
}
