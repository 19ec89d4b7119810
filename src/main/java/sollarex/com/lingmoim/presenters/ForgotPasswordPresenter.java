/*
 * Requests a password email for an address and reports the outcome. The request carries the stored
 * token and an email-only PasswordRecoveryRO. The reply is handled asynchronously and leads to
 * onSuccess or onError.
 */
package sollarex.com.lingmoim.presenters;

import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.AppConstants;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.objects.BaseNO;
import sollarex.com.lingmoim.objects.PasswordRecoveryRO;
import sollarex.com.lingmoim.views.IForgotPasswordView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordPresenter implements IForgotPasswordPresenter {
    private IForgotPasswordView view;
    private IStorage storage;
    private APIService apiService;
    public ForgotPasswordPresenter(IForgotPasswordView view, IStorage storage, APIService apiService)
    {
        this.view = view;
        this.storage = storage;
        this.apiService = apiService;
    }

    @Override
    public void EmailPassword(String email) {
        PasswordRecoveryRO recovery = new PasswordRecoveryRO();
        recovery.setEmail(email);
        apiService.SendPassword(storage.getToken(),recovery).enqueue(new Callback<BaseNO<Boolean>>() {
            @Override
            public void onResponse(Call<BaseNO<Boolean>> call, Response<BaseNO<Boolean>> response) {
                // A null body, which covers error HTTP statuses, takes the NO_VALID_RESPONSE
                // branch.
                BaseNO<Boolean> r = response.body();
                if(r == null)
                {
                    view.onError(AppConstants.NO_VALID_RESPONSE);
                }
                else if(r.getStatus())
                {
                    // With a true status, onSuccess is called only when the data is also true. A
                    // true status with false data calls neither onSuccess nor onError.
                    if(r.getData())
                    {
                        view.onSuccess(r.getMessage());
                    }
                }else{
                    view.onError(r.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseNO<Boolean>> call, Throwable t) {
                // A network or conversion failure reports the exception text, which may be null.
                view.onError(t.getMessage());
            }
        });
    }
}
