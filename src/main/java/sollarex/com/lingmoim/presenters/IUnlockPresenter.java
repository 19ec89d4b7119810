/*
 * Contract implemented by UnlockPresenter for checking a coupon code the user enters.
 */
package sollarex.com.lingmoim.presenters;

public interface IUnlockPresenter {
    void verifyCoupon(String coupon);
}
