/*
 * Puts SpAdActivity's splash_container FrameLayout into mSplashContainer, searching the window's
 * decor view unless another root view is passed, and sets the field back to null on unbind.
 */
package com.lorriza.maskparty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpAdActivity_ViewBinding implements Unbinder {

  private SpAdActivity target;

  @UiThread
  public SpAdActivity_ViewBinding(SpAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpAdActivity_ViewBinding(SpAdActivity target, View source) {
    this.target = target;

    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpAdActivity target = this.target;
    // target is set to null by the first unbind, so a second call throws.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSplashContainer = null;
  }
}
