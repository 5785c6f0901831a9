/*
 * Contract for tab pages to report selection and receive selection changes.
 */
package me.quaritix.peploevents.fragments;

public interface TabFragment {

    public boolean isFragmentSelected();
    public void notifyFragmentIsSelected();
    public void notifyFragmentIsDeselected();
}
