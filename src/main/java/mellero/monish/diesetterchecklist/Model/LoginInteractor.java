/*
 * Contract for a login that reports its outcome through OnLoginFinishedListener's three callbacks
 * rather than a return value.
 */
package mellero.monish.diesetterchecklist.Model;

public interface LoginInteractor {
    void login(String username, String password, LoginInteractor.OnLoginFinishedListener listener);

    public interface OnLoginFinishedListener {
        void onUsernameError();

        void onPasswordError();

        void onSuccess();
    }
}
