/*
 * Contract implemented by RegistrationPresenter, taking the five sign-up fields as strings.
 */
package sollarex.com.lingmoim.presenters;

public interface IRegistrationPresenter {
    void registerUser(String username, String password, String email, String fullName, String phone);
}
