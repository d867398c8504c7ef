/*
 * One FAQ category, holding a name and its array of topics. The getter returns the stored array
 * itself.
 */
package com.td.quicar.app.model.faq;

public class Category {

    /**
     * Field names are capitalized, and with default Gson settings that spelling is the key name
     * matched.
     */
    private String Name;
    private Topic[] Topic;

    Category() {
    }

    Category(final String name, final Topic[] topics) {
        this.Name = name;
        this.Topic = topics;
    }

    public String getName() {
        return Name;
    }

    public Topic[] getTopic() {
        return Topic;
    }
}
