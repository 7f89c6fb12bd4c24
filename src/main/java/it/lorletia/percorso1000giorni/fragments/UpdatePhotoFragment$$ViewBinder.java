/*
 * Connects UpdatePhotoFragment's layout to its fields and click handlers. bind looks up each
 * required view by id in source and casts it into the matching field. For clickable views it also
 * attaches a DebouncingOnClickListener that forwards to the fragment's handler method. The three
 * share buttons get only a handler and no field. bind also resolves the white color resource into
 * the target. unbind nulls the stored view fields so the fragment stops holding them once its view
 * is gone; white and the listeners are left as they are.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

/**
 * T is bounded to UpdatePhotoFragment so the binder can assign the fragment's package-visible
 * fields directly, without reflection.
 */
public class UpdatePhotoFragment$$ViewBinder<T extends UpdatePhotoFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, so every id listed here must
    // exist in the inflated layout; the quoted description only names the field or method in that
    // error message.
    view = finder.findRequiredView(source, R.id.milestone_name_edit, "field 'mNameEdit'");
    target.mNameEdit = finder.castView(view, R.id.milestone_name_edit, "field 'mNameEdit'");
    view = finder.findRequiredView(source, R.id.milestone_comment_edit, "field 'mCommentEdit'");
    target.mCommentEdit = finder.castView(view, R.id.milestone_comment_edit, "field 'mCommentEdit'");
    view = finder.findRequiredView(source, R.id.birth_date_button, "field 'mDateButton' and method 'onDatePressed'");
    target.mDateButton = finder.castView(view, R.id.birth_date_button, "field 'mDateButton'");
    // The listener goes on the same view that was just cast into mDateButton, so the field and the
    // click handler always refer to one widget; the debouncing wrapper drops a repeated click that
    // arrives before the previous one has been reset.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDatePressed();
        }
      });
    view = finder.findRequiredView(source, R.id.load_photo_button, "field 'mLoadPhotoButton' and method 'onLoadPhotoPressed'");
    target.mLoadPhotoButton = finder.castView(view, R.id.load_photo_button, "field 'mLoadPhotoButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDeletePhotoPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.save_milestone_button, "field 'mUpdateButton' and method 'onUpdatePressed'");
    target.mUpdateButton = finder.castView(view, R.id.save_milestone_button, "field 'mUpdateButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUpdatePressed();
        }
      });
    view = finder.findRequiredView(source, R.id.social_layout, "field 'mSocialLayout'");
    target.mSocialLayout = finder.castView(view, R.id.social_layout, "field 'mSocialLayout'");
    view = finder.findRequiredView(source, R.id.delete_button, "field 'mDeleteDiaryButton' and method 'onDeleteDiaryPressed'");
    target.mDeleteDiaryButton = finder.castView(view, R.id.delete_button, "field 'mDeleteDiaryButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDeleteDiaryPressed();
        }
      });
    // Share buttons are bound only for their click handler and keep no field, which is why unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.facebook_button, "method 'onFacebookPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFacebookPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.twitter_button, "method 'onTwitterPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTwitterPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.mail_button, "method 'onMailPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMailPressed();
        }
      });
    // The color is resolved once, at bind time, from the context of source; target.white keeps
    // that value until bind runs again.
    Resources res = finder.getContext(source).getResources();
    target.white = res.getColor(R.color.white);
  }

  /**
   * Only the nine view fields are reset; the color int keeps its value.
   */
  @Override public void unbind(T target) {
    target.mNameEdit = null;
    target.mCommentEdit = null;
    target.mDateButton = null;
    target.mLoadPhotoButton = null;
    target.mLoadedPhotoImage = null;
    target.mDeletePhotoButton = null;
    target.mUpdateButton = null;
    target.mSocialLayout = null;
    target.mDeleteDiaryButton = null;
  }
}
