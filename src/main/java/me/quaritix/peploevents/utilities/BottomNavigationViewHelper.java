/*
 * Turns off the shifting behaviour of a BottomNavigationView by writing false into the private
 * mShiftingMode field of its menu view through reflection. It takes the menu view from the first
 * child, then resets each item's shifting mode and re-applies its checked state so the items
 * redraw. If the field is missing, the exception is caught before anything changes.
 */
package me.quaritix.peploevents.utilities;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {
    public static void disableShiftMode(BottomNavigationView navigationView) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                // set once again checked value, so view will be updated
                itemView.setShiftingMode(false);
                itemView.setChecked(itemView.getItemData().isChecked());
            }
        } catch (NoSuchFieldException ex) {
        } catch (IllegalAccessException ex) {
        }
    }
}
