/*
 * Plain data for the signed-in account: its identity, contract type, the current billing account
 * and the alternatives. Only the current account can change after construction, and
 * QuicarPreferenceManager stores the object as Gson JSON.
 */
package com.td.quicar.app.model;

import java.util.List;

public class User {
    
    private String id;
    private String name;
    private String contractType;
    private BillingAccount current;
    private List<BillingAccount> alternatives;

    public User() {
    }

    public User(String id, String name, String contractType, BillingAccount current, List<BillingAccount> alternatives) {
        this.id = id;
        this.name = name;
        this.contractType = contractType;
        this.current = current;
        this.alternatives = alternatives;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContractType() {
        return contractType;
    }

    public BillingAccount getCurrent() {
        return current;
    }

    /**
     * A change made here reaches the stored preferences only once the user is passed to setUser
     * again.
     */
    public void setCurrent(BillingAccount current) {
        this.current = current;
    }

    public List<BillingAccount> getAlternatives() {
        return alternatives;
    }

}
