/*
 * Validates a coupon through the API and, if it is accepted, unlocks the app and stores the coupon
 * and the returned device type in IStorage before navigating on an IUnlockView.
 */
package sollarex.com.lingmoim.presenters;

import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.objects.CouponNO;
import sollarex.com.lingmoim.views.IUnlockView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnlockPresenter implements IUnlockPresenter {
    private IUnlockView view;
    private IStorage storage;
    private APIService service;

    public UnlockPresenter(IUnlockView view, IStorage storage, APIService service){
        this.view = view;
        this.storage = storage;
        this.service = service;
    }

    @Override
    public void verifyCoupon(final String coupon) {
        service.ValidateCoupon(this.storage.getToken(), coupon).enqueue(new Callback<CouponNO>() {
            @Override
            public void onResponse(Call<CouponNO> call, Response<CouponNO> response) {
                CouponNO responseNO = response.body();
                if(responseNO.getStatus()){
                    // Clearing the lock means SplashPresenter will no longer route to the unlock
                    // screen on later starts.
                    storage.setLocked(false);
                    // The stored coupon is later sent with AddUser and UpdateUser requests.
                    storage.setCouponCode(coupon);
                    storage.setDeviceType(responseNO.getData());
                    // After unlocking, an empty stored username sends the user to register;
                    // otherwise they go straight to the main menu.
                    if(storage.getUsername().equals("")){
                        view.moveToRegistration();
                    } else {
                        view.moveToMainMenu();
                    }
                } else {
                    view.ShowError(responseNO.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CouponNO> call, Throwable t) {
                view.ShowError(t.getMessage());
            }
        });
    }
}
