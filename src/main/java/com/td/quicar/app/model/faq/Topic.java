/*
 * One FAQ entry with a question, an answer and an optional link. The capitalized field names are
 * the key names matched by default Gson settings.
 */
package com.td.quicar.app.model.faq;

public class Topic {

    private String Question;
    private String Answer;
    private Link Link;

    Topic() {
    }

    Topic(final String question, final String answer, final Link link) {
        Question = question;
        Answer = answer;
        Link = link;
    }

    public String getQuestion() {
        return Question;
    }

    public String getAnswer() {
        return Answer;
    }

    public Link getLink() {
        return Link;
    }
}
