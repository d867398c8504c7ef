/*
 * Opens the coupon, contact, help and FAQ and legal screens from the drawer of a signed-in
 * MainActivity and checks what they show, load and open. launchSignedIn stores a session and
 * launches the activity; open taps a drawer entry, idles briefly and returns the fragment in the
 * main container; loadedList waits until a list gets its adapter. Content addresses are checked
 * against the backend server's URL plus its content path, and web views through the last URL they
 * loaded. The last test holds the server's monitor to delay answers, and checks that leaving a
 * screen before its answer logs no errors.
 */
package com.td.quicar.app.ui.fragments.authenticated;

import static com.td.quicar.app.QuicarTestSupport.confirmDialog;
import static com.td.quicar.app.QuicarTestSupport.idle;
import static com.td.quicar.app.QuicarTestSupport.launchMainActivity;
import static com.td.quicar.app.QuicarTestSupport.signIn;
import static com.td.quicar.app.QuicarTestSupport.waitForDialogMessage;
import static com.td.quicar.app.QuicarTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.td.quicar.app.BackendRule;
import com.td.quicar.app.R;
import com.td.quicar.app.model.faq.Category;
import com.td.quicar.app.ui.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Coupons, contact, help and FAQ and legal information, each opened from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private MainActivity activity;

    /**
     * The session is stored before the launch, so the activity starts authenticated.
     */
    private void launchSignedIn() {
        signIn(RuntimeEnvironment.getApplication(), "anna.berger@example.com", "quicar123");
        activity = launchMainActivity();
    }

    private Fragment open(int menuItem) {
        activity.findViewById(menuItem).performClick();
        // A short idle lets the fragment transaction commit before the container is read.
        idle(100);
        return activity.getFragmentManager().findFragmentById(R.id.mainContainer);
    }

    private String title() {
        return ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.titleTextView)).getText().toString();
    }

    private ListAdapter loadedList(final ListView list) {
        // The adapter is set only once the server has answered; the extra idle lets the
        // main-thread work that follows finish.
        waitUntil(() -> list.getAdapter() != null);
        idle(100);
        return list.getAdapter();
    }

    private String contentServer() {
        // Built from the running server's URL, so the expected addresses follow whatever port the
        // server took.
        return backend.getServer().getUrl() + "/appcms/";
    }

    @Test
    public void couponsShowAccountWithCreditAndEachHeadersInfo() {
        launchSignedIn();
        CouponsFragment coupons = (CouponsFragment) open(R.id.menuAuthCoupons);

        // The account text joins the name, the two address lines and the credit on separate lines,
        // with the amount written with a decimal comma and the euro sign.
        assertEquals("Anna Berger\nTorstraße 12\n10119 Berlin\nAktuelles Guthaben: 25,00 €",
                coupons.couponAccountInformation.getText().toString());
        // Each info header opens its own dialog, and each dialog is confirmed before the next tap.
        coupons.couponMyAccountHeaderInfo.performClick();
        assertEquals(activity.getString(R.string.coupon_account_dialog_info), waitForDialogMessage());
        confirmDialog();
        coupons.couponEnterCodeHeaderInfo.performClick();
        assertEquals(activity.getString(R.string.coupon_enter_code_dialog_info), waitForDialogMessage());
        confirmDialog();
        coupons.couponBillingAccountHeaderInfo.performClick();
        assertEquals(activity.getString(R.string.coupon_change_billing_dialog_info), waitForDialogMessage());
    }

    /** The content URL comes from the token's domain and stays after logout. */
    @Test
    public void contactLoadsContactPageOfTokensDomainSignedInAndOut() {
        launchSignedIn();
        ContactAndFeedbackFragment contact = (ContactAndFeedbackFragment) open(R.id.menuAuthContactFeedback);
        assertEquals(contentServer() + "contact", shadowOf(contact.contactAndFeedbackWebView).getLastLoadedUrl());

        // Logging out through the drawer; the contact page is then reopened from the signed-out
        // entry, menuContactFeedback.
        open(R.id.menuAuthLogout);
        contact = (ContactAndFeedbackFragment) open(R.id.menuContactFeedback);
        assertEquals(contentServer() + "contact", shadowOf(contact.contactAndFeedbackWebView).getLastLoadedUrl());
    }

    @Test
    public void helpListsCategoriesAndKeepsOneTopicOpen() {
        launchSignedIn();
        HelpAndFaqListFragment help = (HelpAndFaqListFragment) open(R.id.menuAuthHelp);
        ListAdapter categories = loadedList(help.helpListView);
        assertEquals(3, categories.getCount());
        assertEquals("Laden", ((Category) categories.getItem(2)).getName());

        // Tapping the first category replaces the list with its topics page, titled with the
        // category's name.
        help.helpListView.performItemClick(null, 0, 0);
        idle(100);
        HelpAndFaqExpandableListFragment topics = (HelpAndFaqExpandableListFragment) activity.getFragmentManager()
                .findFragmentById(R.id.mainContainer);
        assertEquals("Registrierung", title());
        assertEquals(2, topics.helpListView.getExpandableListAdapter().getGroupCount());

        // a tap on a question opens it; the topic open before closes
        topics.helpListView.performItemClick(null, 0, 0);
        idle(100);
        assertTrue(topics.helpListView.isGroupExpanded(0));
        // Group 0 is open, so row 0 is its header, row 1 its answer and row 2 the header of group
        // 1, which is why position 2 is used here.
        topics.helpListView.performItemClick(null, 2, 1);
        idle(100);
        assertFalse(topics.helpListView.isGroupExpanded(0));
        assertTrue(topics.helpListView.isGroupExpanded(1));
        // the second topic has no link: its answer row shows none, though it may reuse the first's
        assertEquals(View.GONE, topics.helpListView.getChildAt(2).findViewById(R.id.linkTextView).getVisibility());

        // the first topic's link opens its address
        topics.helpListView.performItemClick(null, 0, 0);
        idle(100);
        // With group 0 open again, its answer is row 1, and that row holds the link.
        topics.helpListView.getChildAt(1).findViewById(R.id.linkTextView).performClick();
        // Robolectric records the view intent the link starts on the application, and
        // getNextStartedActivity returns it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(contentServer() + "contact", intent.getDataString());
    }

    /** A category page shown without its argument shows an empty list. */
    @Test
    public void helpTopicsWithoutCategoryShowAnEmptyList() {
        launchSignedIn();
        loadedList(((HelpAndFaqListFragment) open(R.id.menuAuthHelp)).helpListView);
        // Created through the factory but given an empty bundle, so the page has no category
        // argument.
        HelpAndFaqExpandableListFragment topics = HelpAndFaqExpandableListFragment.createHelpFragment();
        topics.setArguments(new Bundle());
        activity.loadFragment(topics, true);
        idle(100);
        assertTrue(topics.isResumed());
        // The page reaches resumed with no adapter instead of failing.
        assertNull(topics.helpListView.getExpandableListAdapter());
    }

    @Test
    public void legalListsCategoriesAndOpensOnePageTitledWithItsName() {
        launchSignedIn();
        LegalInformationListFragment legal = (LegalInformationListFragment) open(R.id.menuAuthLegalInformation);
        // Three legal categories; until a page opens, the title is the drawer entry's string.
        assertEquals(3, loadedList(legal.helpListView).getCount());
        assertEquals(activity.getString(R.string.side_menu_legal_info), title());

        // The third entry opens a page titled with its name, whose web view loads that entry's
        // legal path.
        legal.helpListView.performItemClick(null, 2, 2);
        idle(100);
        LegalInformationFragment page = (LegalInformationFragment) activity.getFragmentManager()
                .findFragmentById(R.id.mainContainer);
        assertEquals("Impressum", title());
        assertEquals(contentServer() + "legal/impressum", shadowOf(page.legalInformationWebView).getLastLoadedUrl());
    }

    /**
     * The legal list left while its answer is on the way, or just after the answer was handed to
     * the main thread: the answer no longer reaches the released list; a new visit loads it again.
     */
    @Test
    public void legalLeftWhileItsAnswerIsOnTheWay() throws InterruptedException {
        launchSignedIn();
        // A copy-on-write list, since errors may be logged from threads other than the test's.
        final List<Throwable> errors = new CopyOnWriteArrayList<>();
        // This tree records only the throwables of error logs; any error logged during the test
        // fails it at the end.
        Timber.plant(new Timber.HollowTree() {
            @Override public void e(Throwable t, String message, Object... args) {
                errors.add(t);
            }
        });
        try {
            // the stand-in answers nothing while the test holds it
            synchronized (backend.getServer()) {
                open(R.id.menuAuthLegalInformation);
                open(R.id.menuAuthContactFeedback);
            }
            // After the monitor is released, the held answer arrives with the list already gone.
            idle(300);
            synchronized (backend.getServer()) {
                // A second request made while the server is held; its answer comes only once this
                // block ends.
                open(R.id.menuAuthLegalInformation);
            }
            // the answer comes while the main thread is busy; the screen is left before it runs on
            Thread.sleep(500);
            // A plain click without open's idle, so the replacement is queued while the answer
            // still waits on the main thread.
            activity.findViewById(R.id.menuAuthContactFeedback).performClick();
            // The pending transaction runs now, removing the list before the queued answer is
            // handled.
            activity.getFragmentManager().executePendingTransactions();
            idle(200);

            // A fresh visit still has to load its three categories.
            LegalInformationListFragment legal = (LegalInformationListFragment) open(R.id.menuAuthLegalInformation);
            assertEquals(3, loadedList(legal.helpListView).getCount());
            idle(200);
            // The collected errors become the failure message, so a failure shows what was logged.
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            // Removed in finally, so the recording tree never outlives this test, even when an
            // assertion fails.
            Timber.uprootAll();
        }
    }
}
