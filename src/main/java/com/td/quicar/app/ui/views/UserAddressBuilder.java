/*
 * Builds multi-line text for addresses and payment account details. In the styled variants, only
 * the leading initialText line gets the color, typeface and size. Later lines are appended after
 * the spans are set and stay unstyled.
 */
package com.td.quicar.app.ui.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.td.quicar.app.R;

public class UserAddressBuilder {

    public static SpannableStringBuilder buildParkAddress(Context context, String initialText, String street, String city) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(initialText);

        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(Typefaces.getVwHeadlineSemibold(context));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.android_text_size_moderate));
        int color = context.getResources().getColor(R.color.dark_blue);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);

        // Each span covers 0 to the length of initialText, and its exclusive end keeps later
        // appends outside it. For example, with "Park" the spans cover indexes 0 to 4, and the
        // newline at index 4 is plain.
        builder.setSpan(foregroundColorSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(customTypefaceSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(absoluteSizeSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.append('\n');
        builder.append(street);
        builder.append('\n');
        builder.append(city);
        return builder;
    }

    /**
     * Returns name, street and city on three lines with no spans.
     */
    public static SpannableStringBuilder buildUserPaymentAccountInfo(Context context, String name, String street, String city) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(name);
        builder.append('\n');
        builder.append(street);
        builder.append('\n');
        builder.append(city);

        return builder;
    }


    /**
     * Styles initialText as in buildParkAddress, then adds a newline and the plain three-line
     * block from the other overload.
     */
    public static SpannableStringBuilder buildUserPaymentAccountInfo(Context context, String initialText, String name,
                                                                     String street, String city) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(initialText);

        int color = context.getResources().getColor(R.color.dark_blue);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(Typefaces.getVwHeadlineSemibold(context));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.android_text_size_moderate));

        builder.setSpan(foregroundColorSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(customTypefaceSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(absoluteSizeSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.append('\n');
        // For example, "Konto", "A", "S", "C" gives "Konto\nA\nS\nC", with the styling only on
        // indexes 0 to 5.
        builder.append(buildUserPaymentAccountInfo(context, name, street, city));

        return builder;
    }

}
