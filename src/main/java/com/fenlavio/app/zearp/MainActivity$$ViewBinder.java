/*
 * Binds MainActivity's mBar to the R.id.toolbar view, cast to Toolbar. findRequiredView fails,
 * naming field 'mBar', if that view is missing, and unbind clears the field.
 */
package com.fenlavio.app.zearp;

import android.view.View;

import butterknife.ButterKnife;

import com.fenlavio.R;

public class MainActivity$$ViewBinder<T extends com.fenlavio.app.zearp.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mBar'");
    target.mBar = finder.castView(view, R.id.toolbar, "field 'mBar'");
  }

  @Override
  public void unbind(T target) {
    target.mBar = null;
  }
}
