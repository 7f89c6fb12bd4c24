/*
 * One entry inside an expandable group: an int imageDrawable and a nameItem label. Both are set by
 * the constructor and can be changed through the public fields or the setters.
 */
package it.lorletia.percorso1000giorni.models;

public class ExpandableItemBambinoInside {
    public int imageDrawable;
    public String nameItem;

    public int getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public String getNameItem() {
        return nameItem;
    }

    public void setNameItem(String nameItem) {
        this.nameItem = nameItem;
    }

    public ExpandableItemBambinoInside(int idImageDrawable, String nameItemArg) {
        this.imageDrawable = idImageDrawable;
        this.nameItem = nameItemArg;
    }
}
