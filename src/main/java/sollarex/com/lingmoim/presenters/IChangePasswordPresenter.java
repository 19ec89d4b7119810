package sollarex.com.lingmoim.presenters;

/**
 * Package-private contract for changing a password from its old and new values.
 */
interface IChangePasswordPresenter {
    void changePassword(String oldPassword, String newPassword);
}
