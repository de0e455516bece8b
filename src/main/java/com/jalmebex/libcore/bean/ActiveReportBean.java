/*
 * Holds three lists from a report payload: desc entries as ActiveGameBean objects, plus the winer
 * and proof string lists. Getters return the stored lists directly, and a list that was never set
 * reads as null.
 */
package com.jalmebex.libcore.bean;

import java.util.List;

public class ActiveReportBean {

    private List<ActiveGameBean> desc;
    private List<String> winer;
    private List<String> proof;

    public List<ActiveGameBean> getDesc() {
        return desc;
    }

    public void setDesc(List<ActiveGameBean> desc) {
        this.desc = desc;
    }

    public List<String> getWiner() {
        return winer;
    }

    public void setWiner(List<String> winer) {
        this.winer = winer;
    }

    public List<String> getProof() {
        return proof;
    }

    public void setProof(List<String> proof) {
        this.proof = proof;
    }
}
