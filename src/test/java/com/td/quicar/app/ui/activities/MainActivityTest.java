/*
 * Drives MainActivity under Robolectric the way a user would: it launches signed in or signed out,
 * types into the login and reset forms, taps drawer entries and checks which fragment sits in
 * R.id.mainContainer. Each test launches its own activity against the server of BackendRule, and
 * signIn stores a session beforehand so that the launch takes the signed-in path. Asynchronous
 * answers are awaited with waitUntil and idle, and dialogs are read with waitForDialogMessage and
 * closed with confirmDialog, so a test must confirm each dialog before its next step. The helpers
 * at the end all act on the field activity, which each test sets first.
 */
package com.td.quicar.app.ui.activities;

import static com.td.quicar.app.QuicarTestSupport.confirmDialog;
import static com.td.quicar.app.QuicarTestSupport.crashesDuring;
import static com.td.quicar.app.QuicarTestSupport.idle;
import static com.td.quicar.app.QuicarTestSupport.launchMainActivity;
import static com.td.quicar.app.QuicarTestSupport.setDeviceLocation;
import static com.td.quicar.app.QuicarTestSupport.signIn;
import static com.td.quicar.app.QuicarTestSupport.userAuthentication;
import static com.td.quicar.app.QuicarTestSupport.waitForDialogMessage;
import static com.td.quicar.app.QuicarTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.td.quicar.app.BackendRule;
import com.td.quicar.app.R;
import com.td.quicar.app.data.prefs.QuicarPreferenceManager;
import com.td.quicar.app.model.User;
import com.td.quicar.app.model.faq.Category;
import com.td.quicar.app.ui.fragments.anonymous.BecomeMemberFragment;
import com.td.quicar.app.ui.fragments.anonymous.ForgotPasswordFragment;
import com.td.quicar.app.ui.fragments.anonymous.LoginFragment;
import com.td.quicar.app.ui.fragments.authenticated.ContactAndFeedbackFragment;
import com.td.quicar.app.ui.fragments.authenticated.CouponsFragment;
import com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment;
import com.td.quicar.app.ui.fragments.authenticated.LegalInformationListFragment;
import com.td.quicar.app.ui.fragments.authenticated.QuicarMapFragment;
import com.td.quicar.app.ui.fragments.authenticated.ReservationsListFragment;
import com.td.quicar.app.ui.fragments.authenticated.ThinkBlueScoreFragment;
import com.td.quicar.app.ui.misc.LocationUpdateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.Observer;

/** The start, login, forgot password, become a member, logout and location, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Provides the server the app talks to during each test; tests that stop it exercise the app's
     * no-connection path.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by each test before any helper runs, because content, text, type, click and logIn all
     * dereference it.
     */
    private MainActivity activity;

    @Test
    public void signedOutStartShowsLoginAndSignedOutMenu() {
        activity = launchMainActivity();
        // A signed-out start shows the login screen, and the drawer offers login but not logout.
        assertTrue(content() instanceof LoginFragment);
        assertNotNull(activity.findViewById(R.id.menuLogin));
        assertNull(activity.findViewById(R.id.menuAuthLogout));
    }

    @Test
    public void startWithStoredTokenShowsMapAndUserName() {
        // Storing a session before launch makes the activity start on the map instead of the login
        // screen.
        signIn(app, "ben.kraus@example.com", "quicar456");
        activity = launchMainActivity();
        assertTrue(content() instanceof QuicarMapFragment);
        // The logout entry's text is the signed-in user's display name.
        assertEquals("Ben Kraus", text(R.id.menuAuthLogout));
    }

    @Test
    public void loginStoresUserSwitchesMenuAndShowsMap() {
        activity = launchMainActivity();
        logIn("anna.berger@example.com", "quicar123");
        // The login answer arrives asynchronously, so the test waits for the map instead of
        // asserting right after the click.
        waitUntil(() -> content() instanceof QuicarMapFragment);
        assertEquals("Anna Berger", text(R.id.menuAuthLogout));
        // A fresh preference manager reads the stored values, which shows the user was persisted
        // and not only held by the activity.
        QuicarPreferenceManager preferences = new QuicarPreferenceManager(RuntimeEnvironment.getApplication());
        assertTrue(preferences.isUserAuthenticated());
        assertEquals("Anna Berger", preferences.getUser().getName());
    }

    @Test
    public void loginAnswersOnTheMainThread() {
        // The AtomicReference carries the answering thread from the callback back to the test
        // thread, where waitUntil polls it.
        AtomicReference<Thread> answered = new AtomicReference<>();
        // Called on the authentication service directly, without an activity, to see on which
        // thread the Observer is invoked.
        userAuthentication(app).loginUser("anna.berger@example.com", "quicar123", new Observer<User>() {
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
            }

            @Override public void onNext(User user) {
                answered.set(Thread.currentThread());
            }
        });
        waitUntil(() -> answered.get() != null);
        // onNext has to run on the main looper's thread, because callers touch views from it.
        assertEquals(Looper.getMainLooper().getThread(), answered.get());
    }

    @Test
    public void loginFailuresShowTheirDialogs() {
        // Four failures run in order, each dialog confirmed before the next: empty email, empty
        // password, wrong password, then an unreachable server.
        activity = launchMainActivity();
        logIn("", "quicar123");
        assertEquals(app.getString(R.string.login_error_email), waitForDialogMessage());
        confirmDialog();
        logIn("anna.berger@example.com", "");
        assertEquals(app.getString(R.string.login_error_password), waitForDialogMessage());
        confirmDialog();
        logIn("anna.berger@example.com", "falsch");
        assertEquals(app.getString(R.string.error_invalid_credentials), waitForDialogMessage());
        confirmDialog();
        // With the server stopped, the next login cannot connect; the no-internet message appears
        // and the login screen stays.
        backend.getServer().stop();
        logIn("anna.berger@example.com", "quicar123");
        assertEquals(app.getString(R.string.no_internet_error), waitForDialogMessage());
        assertTrue(content() instanceof LoginFragment);
    }

    @Test
    public void loginFailureWithoutResponseShowsTheBackendError() {
        // A scheme no client speaks fails the request before any response.
        System.setProperty("quicar.server.url", "unknown://127.0.0.1/rest/");
        // The property is set before the launch, so the activity's login request goes to the
        // unknown scheme.
        activity = launchMainActivity();
        logIn("anna.berger@example.com", "quicar123");
        // With no response at all, the generic backend error appears instead of the credentials or
        // no-internet message.
        assertEquals(app.getString(R.string.backend_error_message), waitForDialogMessage());
    }

    @Test
    public void forgotPasswordRefusesMalformedAddressAndSendsValidOne() {
        activity = launchMainActivity();
        // The link replaces the login screen, and the test waits for that swap before typing into
        // the reset form.
        click(R.id.loginForgotPasswordLink);
        waitUntil(() -> content() instanceof ForgotPasswordFragment);
        // An address without a domain part gets the not-an-email dialog.
        type(R.id.resetPasswordEditText, "anna.berger");
        click(R.id.resetPasswordButton);
        assertEquals(app.getString(R.string.login_error_not_email), waitForDialogMessage());
        confirmDialog();
        type(R.id.resetPasswordEditText, "anna.berger@example.com");
        click(R.id.resetPasswordButton);
        // This is the reply text for a valid address; after confirming it, the screen returns to
        // login.
        assertEquals("Ein neues Passwort wurde Ihnen an ihre E-Mail-Adresse geschickt.", waitForDialogMessage());
        confirmDialog();
        waitUntil(() -> content() instanceof LoginFragment);
    }

    @Test
    public void leavingForgotPasswordBeforeTheReplyIsQuiet() {
        activity = launchMainActivity();
        click(R.id.loginForgotPasswordLink);
        waitUntil(() -> content() instanceof ForgotPasswordFragment);
        type(R.id.resetPasswordEditText, "anna.berger@example.com");
        // A reply that reached the left screen would end on the main thread's crash handler.
        assertEquals(Collections.emptyList(), crashesDuring(() -> {
            // The click sends the reset request; popping the back stack at once leaves the screen
            // before the reply, and idle(1000) gives the reply time to arrive.
            click(R.id.resetPasswordButton);
            activity.getFragmentManager().popBackStackImmediate();
            idle(1000);
        }));
        // Back on the login screen, and crashesDuring collected nothing.
        assertTrue(content() instanceof LoginFragment);
    }

    @Test
    public void becomeMemberOpensFromLoginLink() {
        activity = launchMainActivity();
        click(R.id.loginRegisterLink);
        waitUntil(() -> content() instanceof BecomeMemberFragment);
    }

    @Test
    public void signedOutMenuEntriesOpenTheirScreens() {
        activity = launchMainActivity();
        // Each assertMenuOpens waits for its screen and idles before the next tap, so replies from
        // one screen don't land during the next.
        assertMenuOpens(R.id.menuMap, QuicarMapFragment.class);
        assertMenuOpens(R.id.menuBecomeMember, BecomeMemberFragment.class);
        assertMenuOpens(R.id.menuLogin, LoginFragment.class);
    }

    @Test
    public void firstStartSignedOutHelpListsTheContentServersCategories() {
        activity = launchMainActivity();
        click(R.id.menuHelp);
        waitUntil(() -> content() instanceof HelpAndFaqListFragment);
        ListView categories = (ListView) activity.findViewById(R.id.helpListView);
        // The adapter stays null until the content server answers, so both checks are needed; the
        // server returns three categories.
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 3);
        assertEquals("Registrierung", ((Category) categories.getAdapter().getItem(0)).getName());
    }

    @Test
    public void signedInMenuEntriesOpenTheirScreens() {
        // Signed in, the drawer shows the authenticated entries; the map entry is tapped last,
        // after every other screen has replaced it.
        signIn(app, "anna.berger@example.com", "quicar123");
        activity = launchMainActivity();
        assertMenuOpens(R.id.menuAuthReservation, ReservationsListFragment.class);
        assertMenuOpens(R.id.menuAuthCoupons, CouponsFragment.class);
        assertMenuOpens(R.id.menuAuthThinkBlue, ThinkBlueScoreFragment.class);
        assertMenuOpens(R.id.menuAuthContactFeedback, ContactAndFeedbackFragment.class);
        assertMenuOpens(R.id.menuAuthHelp, HelpAndFaqListFragment.class);
        assertMenuOpens(R.id.menuAuthLegalInformation, LegalInformationListFragment.class);
        assertMenuOpens(R.id.menuAuthMap, QuicarMapFragment.class);
    }

    @Test
    public void logoutClearsTokenAndUserAndShowsLogin() {
        signIn(app, "anna.berger@example.com", "quicar123");
        activity = launchMainActivity();
        // The logout entry is the one that shows the user's name.
        click(R.id.menuAuthLogout);
        // The test waits for both the login screen and the signed-out drawer entry, because the
        // two are checked separately.
        waitUntil(() -> content() instanceof LoginFragment && activity.findViewById(R.id.menuLogin) != null);
        QuicarPreferenceManager preferences = new QuicarPreferenceManager(RuntimeEnvironment.getApplication());
        // After logout the stored token is the empty string and no user is stored.
        assertEquals("", preferences.getUserToken());
        assertNull(preferences.getUser());
    }

    @Test
    public void backOnSignedInScreenWithEmptyBackStackReturnsToMap() {
        signIn(app, "anna.berger@example.com", "quicar123");
        activity = launchMainActivity();
        // Opening a signed-in screen from the drawer leaves nothing on the back stack, so Back
        // lands on the map instead of leaving the activity.
        click(R.id.menuAuthThinkBlue);
        waitUntil(() -> content() instanceof ThinkBlueScoreFragment);
        activity.onBackPressed();
        waitUntil(() -> content() instanceof QuicarMapFragment);
    }

    @Test
    public void recreatedActivityHoldsOneMenuAndOneContent() {
        // setup brings the activity to resumed; recreate destroys it and builds it again from its
        // saved state, as a configuration change would.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        activity = controller.get();
        idle(300);
        // Exactly two fragments, the menu and the content: a recreation that added fresh ones on
        // top of the restored ones would count more.
        assertEquals(2, activity.getFragmentManager().getFragments().size());
        assertTrue(content() instanceof LoginFragment);
    }

    @Test
    public void locationClientForwardsAndAnswersDeviceLocation() {
        activity = launchMainActivity();
        List<Location> forwarded = new ArrayList<>();
        // Only onConnected records anything, so the list holds what the listener receives when the
        // location client connects.
        activity.subscribeToLocationUpdate(new LocationUpdateListener() {
            @Override public void onLocationUpdate(Location location) {
            }

            @Override public void onConnected(Location location) {
                forwarded.add(location);
            }
        });
        // The device location is set after subscribing; waitUntil then waits until both the
        // activity and the listener have it.
        setDeviceLocation(52.52, 13.405);
        waitUntil(() -> activity.getLocation() != null && !forwarded.isEmpty());
        Location location = activity.getLocation();
        assertEquals(52.52, location.getLatitude(), 1e-6);
        assertEquals(13.405, location.getLongitude(), 1e-6);
        assertEquals(52.52, forwarded.get(0).getLatitude(), 1e-6);
    }

    @Test
    public void unresolvableConnectionFailureShowsItsErrorDialog() {
        activity = launchMainActivity();
        // The result has a null resolution, so it cannot be resolved; the activity shows a dialog
        // whose text embeds the result's code.
        activity.onConnectionFailed(new ConnectionResult(9, null));
        assertEquals("Google Services error: 9", waitForDialogMessage());
    }

    /** Taps the drawer entry and expects its screen in the main container. */
    private void assertMenuOpens(int entry, Class<? extends Fragment> screen) {
        click(entry);
        // isInstance is used instead of comparing classes, so a subclass of the expected screen
        // passes too.
        waitUntil(() -> screen.isInstance(content()));
        // lets the screen's own requests answer before the next tap replaces it
        idle(300);
    }

    private Fragment content() {
        // The main container holds the current screen; the drawer menu is a separate fragment.
        return activity.getFragmentManager().findFragmentById(R.id.mainContainer);
    }

    private String text(int id) {
        // The view is assumed to be a TextView; any other view type fails the cast.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        // performClick runs the listener synchronously, but network answers come later, which is
        // why callers wait afterwards.
        activity.findViewById(id).performClick();
    }

    /**
     * Both fields are filled before the click; an empty string leaves a field blank for the
     * validation cases.
     */
    private void logIn(String user, String password) {
        type(R.id.loginUsernameEditText, user);
        type(R.id.loginPasswordEditText, password);
        click(R.id.loginButton);
    }
}
