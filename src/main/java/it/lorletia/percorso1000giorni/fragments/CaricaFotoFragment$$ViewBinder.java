/*
 * Connects CaricaFotoFragment's annotated fields to the views in its layout and routes the date,
 * load, delete and save buttons' clicks to the matching fragment methods. It also resolves the
 * white color resource. ButterKnife.bind(target, view) reaches this binder, and unbind clears the
 * view references again.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class CaricaFotoFragment$$ViewBinder<T extends CaricaFotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and it names the field in the
    // message through the quoted description, so a layout missing any of these ids fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.milestone_name_edit, "field 'mNameEdit'");
    target.mNameEdit = finder.castView(view, R.id.milestone_name_edit, "field 'mNameEdit'");
    view = finder.findRequiredView(source, R.id.milestone_comment_edit, "field 'mCommentEdit'");
    target.mCommentEdit = finder.castView(view, R.id.milestone_comment_edit, "field 'mCommentEdit'");
    view = finder.findRequiredView(source, R.id.birth_date_button, "field 'mDateButton' and method 'onDatePressed'");
    target.mDateButton = finder.castView(view, R.id.birth_date_button, "field 'mDateButton'");
    // Debouncing is shared by all listeners of this kind: after one click, further clicks on any
    // bound button are dropped until the main thread runs the posted reset, so a fast double tap
    // calls the method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDatePressed();
      }
    });
    view = finder.findRequiredView(source, R.id.load_photo_button, "field 'mLoadPhotoButton' and method 'onLoadPhotoPressed'");
    target.mLoadPhotoButton = finder.castView(view, R.id.load_photo_button, "field 'mLoadPhotoButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLoadPhotoPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.loaded_photo_image, "field 'mLoadedPhotoImage'");
    target.mLoadedPhotoImage = finder.castView(view, R.id.loaded_photo_image, "field 'mLoadedPhotoImage'");
    view = finder.findRequiredView(source, R.id.delete_photo_button, "field 'mDeletePhotoButton' and method 'onDeletePhotoPressed'");
    target.mDeletePhotoButton = finder.castView(view, R.id.delete_photo_button, "field 'mDeletePhotoButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDeletePhotoPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.save_milestone_button, "field 'mSaveButton' and method 'onSavePressed'");
    target.mSaveButton = finder.castView(view, R.id.save_milestone_button, "field 'mSaveButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSavePressed();
      }
    });
    // The color is read through the source's own context, so it follows that context's resources.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.white = res.getColor(R.color.white);
  }

  /**
   * Only the view fields are cleared; white is a primitive and keeps its value, and the click
   * listeners stay attached to the views.
   */
  @Override public void unbind(final T target) {
    target.mNameEdit = null;
    target.mCommentEdit = null;
    target.mDateButton = null;
    target.mLoadPhotoButton = null;
    target.mLoadedPhotoImage = null;
    target.mDeletePhotoButton = null;
    target.mSaveButton = null;
  }
}
