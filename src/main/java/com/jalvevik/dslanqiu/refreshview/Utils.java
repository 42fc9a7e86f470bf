/*
 * Animation and string helpers used by the refresh views.
 */
package com.jalvevik.dslanqiu.refreshview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class Utils {

    /**
     * Animates the y of both views at once from where they are now to the given end values over
     * duration milliseconds; only the first listener passed is attached.
     */
    public static void moveChildAndAddedView(final View moveView,
                                             final View addedView, float moveEndY, float addedEndY, int duration,
                                             Animator.AnimatorListener... listener) {
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(moveView, "y",
                moveView.getY(), moveEndY);
        ObjectAnimator addedAnim = ObjectAnimator.ofFloat(addedView, "y",
                addedView.getY(), addedEndY);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(moveAnim, addedAnim);
        set.setDuration(duration);
        if(listener.length>0){
            set.addListener(listener[0]);
        }
        set.start();
    }

    public static String format(String string, int arg) {
        // Fills a single int into the pattern, e.g. format("%d items", 3) gives "3 items".
        return String.format(string, arg);
    }
}
