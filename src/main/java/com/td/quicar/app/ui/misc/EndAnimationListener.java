/*
 * Subclasses supply only onAnimationEnd, the one listener callback left abstract, and start and
 * repeat events are ignored.
 */
package com.td.quicar.app.ui.misc;

import android.view.animation.Animation;

/**
 * Animation listener for callers that only act when the animation ends: start and repeat do
 * nothing.
 */
public abstract class EndAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
