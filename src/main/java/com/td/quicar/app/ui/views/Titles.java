/*
 * Pairs fragment classes with the string resources used as their side-menu titles. getTitle scans
 * the constants and compares classes by identity, so a subclass does not match its parent's entry.
 * It returns 0 when no constant matches.
 */
package com.td.quicar.app.ui.views;

import com.td.quicar.app.R;
import com.td.quicar.app.ui.fragments.anonymous.LoginFragment;
import com.td.quicar.app.ui.fragments.authenticated.ContactAndFeedbackFragment;
import com.td.quicar.app.ui.fragments.authenticated.HelpAndFaqListFragment;
import com.td.quicar.app.ui.fragments.authenticated.LegalInformationListFragment;

public enum Titles {

    LOGIN(LoginFragment.class, R.string.side_menu_login),
    CONTACT(ContactAndFeedbackFragment.class, R.string.side_menu_contact_and_feedback),
    HELP(HelpAndFaqListFragment.class, R.string.side_menu_help_and_faq),
    INFORMATION(LegalInformationListFragment.class, R.string.side_menu_legal_info);

    Class clazz;
    int title;

    Titles(Class clazz, int title) {
        this.clazz = clazz;
        this.title = title;
    }

    public static int getTitle(Class clazz) {
        for (Titles t : Titles.class.getEnumConstants()) {
            if (t.getClazz() == clazz) {
                return t.title;
            }
        }
        return 0;
    }

    private Class getClazz() {
        return clazz;
    }
}
