/*
 * Starts navigation only once the drawer has fully closed: onDrawerClosed reads the position and
 * child index that the menu activity stored, launches the activity mapped to that position with a
 * fade, and finishes the menu activity. The other drawer callbacks do nothing.
 */
package it.lorletia.percorso1000giorni.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.activities.DrawerMenuActivity;

public class DrawerClickListener implements DrawerLayout.DrawerListener {

    private DrawerMenuActivity menuActivity;

    public DrawerClickListener(DrawerMenuActivity menuActivity) {
        this.menuActivity = menuActivity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // A negative position means nothing was picked, so closing the drawer only closes it.
        int position = menuActivity.mItemToOpenWhenDrawerCloses;
        if (position >= 0) {
            Bundle options = ActivityOptions.makeCustomAnimation(menuActivity, R.anim.fade_in, R.anim.fade_out).toBundle();
            Class activityClass = menuActivity.mDrawerMenuContents.getActivity(position);
            Intent intent = new Intent(menuActivity, activityClass);
            // -1 means no child row was clicked. Otherwise the index picks an entry from the
            // application list that matches childType, and any other childType value adds no
            // CHILD_ID.
            if (menuActivity.mParentOfClickedChild != -1) {
                if (menuActivity.childType.equals("CHILDREN"))
                    intent.putExtra("CHILD_ID", ((LorletiaApplication) menuActivity.getApplication()).mChildList.get(menuActivity.mParentOfClickedChild).childId);
                else if (menuActivity.childType.equals("PREGNANCY"))
                    intent.putExtra("CHILD_ID", ((LorletiaApplication) menuActivity.getApplication()).mPregnancyList.get(menuActivity.mParentOfClickedChild).childId);
            }
            menuActivity.startActivityForResult(intent, 1, options);
            // Finishing afterwards removes the menu activity from the back stack, so pressing back
            // does not return to it.
            menuActivity.finish();
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
