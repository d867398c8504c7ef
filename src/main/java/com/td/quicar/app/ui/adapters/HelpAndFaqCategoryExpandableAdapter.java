/*
 * Presents FAQ topics as an expandable list. Each group row shows a topic's question, and its
 * single child row shows that topic's answer and an optional link. Both view methods reuse rows
 * through small holder objects kept in the view tag, so the view lookups run only when a row is
 * first inflated. Group rows are restyled on every bind from the expanded flag: an expanded
 * question is colored blue, set in a headline typeface and given a different arrow. Tapping a link
 * starts an ACTION_VIEW intent for the link's URL, and a failure to start it is logged instead of
 * thrown.
 */
package com.td.quicar.app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.td.quicar.app.R;
import com.td.quicar.app.model.faq.Topic;
import com.td.quicar.app.ui.views.CustomTypefaceSpan;
import com.td.quicar.app.ui.views.Typefaces;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class HelpAndFaqCategoryExpandableAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    /**
     * Backs every group position; group i reads topics.get(i) for both its question and its child
     * row.
     */
    private List<Topic> topics;

    /**
     * Keeps the caller's list itself, so later changes to it appear on the next bind.
     */
    public HelpAndFaqCategoryExpandableAdapter(Context context, List<Topic> objects) {
        mInflater = LayoutInflater.from(context);
        topics = objects;
    }

    /**
     * Arrays.asList wraps the array as a fixed-size list backed by that array.
     */
    public HelpAndFaqCategoryExpandableAdapter(Context context, Topic[] objects) {
        mInflater = LayoutInflater.from(context);
        topics = Arrays.asList(objects);
    }

    @Override
    public int getGroupCount() {
        return topics.size();
    }

    @Override
    public int getChildrenCount(int groupPos) {
        // Every topic has exactly one child, the answer row, whatever the group position.
        return 1;
    }

    @Override
    public Object getGroup(int groupPos) {
        // The group object is the question string, which getGroupView casts back to String.
        return topics.get(groupPos).getQuestion();
    }

    @Override
    public Object getChild(int groupPos, int childPos) {
        // The child is the whole Topic, because the child row needs both the answer and the link.
        return topics.get(groupPos);
    }

    @Override
    public long getGroupId(int groupPos) {
        // Group ids are positions and each child id is 0; since each group has one child, a group
        // id and child id pair still names one row.
        return groupPos;
    }

    @Override
    public long getChildId(int groupPos, int childPos) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPos, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        GroupViewHolder vh;

        // A row is inflated only when no recycled view is passed in, and its holder is cached in
        // the tag so later binds skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_group_help_and_faq, null);
            vh = GroupViewHolder.create((FrameLayout) convertView);
            convertView.setTag(vh);
        } else {
            vh = (GroupViewHolder) convertView.getTag();
        }

        // A fresh builder is made on every bind, so a recycled row that was expanded loses its
        // spans when bound collapsed.
        SpannableStringBuilder question = new SpannableStringBuilder();
        question.append((String) getGroup(groupPos));

        if (isExpanded) {
            // The span range is taken after appending, so it covers the whole question: a
            // 20-character question gets both spans over 0 to 20.
            question.setSpan(new ForegroundColorSpan(mInflater.getContext().getResources().getColor(R.color.blue)), 0, question.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            question.setSpan(new CustomTypefaceSpan(Typefaces.getVwHeadlineBlack(mInflater.getContext())), 0, question.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Both branches set the arrow, so a recycled row never keeps the other state's arrow.
            vh.arrowImageView.setImageResource(R.drawable.arrow_04);
        } else {
            vh.arrowImageView.setImageResource(R.drawable.arrow_03);
        }

        vh.questionTextView.setText(question);
        return vh.rootView;
    }

    @Override
    public View getChildView(final int groupPos, final int childPos, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ChildViewHolder vh;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_child_help_and_faq, null);
            vh = ChildViewHolder.create((LinearLayout) convertView);
            convertView.setTag(vh);
        } else {
            vh = (ChildViewHolder) convertView.getTag();
        }

        // getChild is called again for each use below, and each call returns the same topic for
        // this group.
        String answer = ((Topic) getChild(groupPos, childPos)).getAnswer();
        vh.answerTextView.setText(answer);

        // When the topic has a link, its text is shown and a tap opens its URL with ACTION_VIEW;
        // otherwise the link view is hidden, so a recycled row never keeps an earlier topic's link.
        if (((Topic) getChild(groupPos, childPos)).getLink() != null) {
            vh.linkTextView.setVisibility(View.VISIBLE);
            vh.linkTextView.setText(((Topic) getChild(groupPos, childPos)).getLink().getText());
            vh.linkTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                        // The URL is read at tap time through the captured positions, not at bind
                        // time. Any exception from parsing or from starting the activity, such as
                        // no app handling the URL, is caught and logged.
                        i.setData(Uri.parse(((Topic) getChild(groupPos, childPos)).getLink().getURL()));
                        mInflater.getContext().startActivity(i);
                    } catch (Exception e) {
                        Timber.e(e, "wrong protocol");
                    }
                }
            });
        } else {
            vh.linkTextView.setVisibility(View.GONE);
        }

        return vh.rootView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answer rows report themselves as not selectable; link taps arrive through the link
        // view's own listener.
        return false;
    }

    /**
     * Caches the question and arrow views of one group row, looked up once in create.
     */
    private static class GroupViewHolder {
        public final FrameLayout rootView;
        public final TextView questionTextView;
        public final ImageView arrowImageView;

        private GroupViewHolder(FrameLayout rootView, TextView questionTextView, ImageView arrowImageView) {
            this.rootView = rootView;
            this.questionTextView = questionTextView;
            this.arrowImageView = arrowImageView;
        }

        public static GroupViewHolder create(FrameLayout rootView) {
            TextView questionTextView = (TextView) rootView.findViewById(R.id.questionTextView);
            ImageView arrowImageView = (ImageView) rootView.findViewById(R.id.arrowImageView);
            return new GroupViewHolder(rootView, questionTextView, arrowImageView);
        }
    }

    /**
     * Caches the answer and link views of one child row, looked up once in create.
     */
    private static class ChildViewHolder {
        public final LinearLayout rootView;
        public final TextView answerTextView;
        public final TextView linkTextView;

        private ChildViewHolder(LinearLayout rootView, TextView answerTextView, TextView linkTextView) {
            this.rootView = rootView;
            this.answerTextView = answerTextView;
            this.linkTextView = linkTextView;
        }

        public static ChildViewHolder create(LinearLayout rootView) {
            TextView answerTextView = (TextView) rootView.findViewById(R.id.answerTextView);
            TextView linkTextView = (TextView) rootView.findViewById(R.id.linkTextView);
            return new ChildViewHolder(rootView, answerTextView, linkTextView);
        }
    }
}
