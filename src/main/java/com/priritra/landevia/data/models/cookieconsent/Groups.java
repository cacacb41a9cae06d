/*
 * Mutable description of one cookie category: name, description, OptanonGroupId, order, status,
 * the IsDntEnabled flag and the first-party Cookies it covers. DomainData keeps a list of these.
 */
package com.priritra.landevia.data.models.cookieconsent;

import i.d0.k_2;

import java.util.List;

public final class Groups {
    private String GroupDescription;
    private String GroupName;
    /**
     * Starts with the value of k_2.e() instead of null; setFirstPartyCookies may still replace it
     * with null.
     */
    private List<Cookies> FirstPartyCookies = k_2.e();
    /**
     * A primitive boolean, so it reads false until set and is never null.
     */
    private boolean IsDntEnabled;
    private String OptanonGroupId;
    /**
     * Order is kept as a String, so comparing two values compares text rather than numbers unless
     * a caller parses them.
     */
    private String Order;
    private String Status;

    public final List<Cookies> getFirstPartyCookies() {
        return this.FirstPartyCookies;
    }

    public final String getGroupDescription() {
        return this.GroupDescription;
    }

    public final String getGroupName() {
        return this.GroupName;
    }

    public final boolean getIsDntEnabled() {
        return this.IsDntEnabled;
    }

    public final String getOptanonGroupId() {
        return this.OptanonGroupId;
    }

    public final String getOrder() {
        return this.Order;
    }

    public final String getStatus() {
        return this.Status;
    }

    public final void setFirstPartyCookies(List<Cookies> list) {
        this.FirstPartyCookies = list;
    }

    public final void setGroupDescription(String groupDescription) {
        this.GroupDescription = groupDescription;
    }

    public final void setGroupName(String groupName) {
        this.GroupName = groupName;
    }

    public final void setIsDntEnabled(boolean isDntEnabled) {
        this.IsDntEnabled = isDntEnabled;
    }

    public final void setOptanonGroupId(String optanonGroupId) {
        this.OptanonGroupId = optanonGroupId;
    }

    public final void setOrder(String order) {
        this.Order = order;
    }

    public final void setStatus(String status) {
        this.Status = status;
    }
}
