/*
 * Parent row for an expandable list through the library's ParentListItem. getChildItemList
 * supplies its ExpandableItemBambinoInside rows, mName and mGender describe the group, and
 * isInitiallyExpanded returns false so every group starts collapsed.
 */
package it.lorletia.percorso1000giorni.models;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;

public class ExpandableItemBambino implements ParentListItem {
    public String mName;
    public Integer mGender;
    private List<ExpandableItemBambinoInside> mChildrenList;

    public String getMName() {
        return mName;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }

    public Integer getMGender() {
        return mGender;
    }

    public void setMGender(Integer mGender) {
        this.mGender = mGender;
    }

    public ExpandableItemBambino(String name, Integer gender, List<ExpandableItemBambinoInside> listInside) {
        this.mName = name;
        this.mChildrenList = listInside;
        this.mGender = gender;
    }

    /**
     * Returns the list given to the constructor or setter, not a copy, so later outside changes to
     * that list show here.
     */
    @Override
    public List<ExpandableItemBambinoInside> getChildItemList() {
        return mChildrenList;
    }

    public void setChildrenList(List<ExpandableItemBambinoInside> mChildrenList) {
        this.mChildrenList = mChildrenList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
