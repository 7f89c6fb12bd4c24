/*
 * Butter Knife binder for FaseAllattamentoMainFragment. bind looks up every view of the two term
 * panels, the menu button and the progress spinner by id, casts each to its field's type and
 * stores it in the fragment, then hooks the three buttons to fragment methods. Both edit buttons
 * call the same onModificaPressed with the clicked view, so the fragment tells them apart by id.
 * unbind clears every field that bind set, but the click listeners stay on the views.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.lorletia.percorso1000giorni.R;

public class FaseAllattamentoMainFragment$$ViewBinder<T extends FaseAllattamentoMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws with the quoted description if the id is absent from source,
    // and castView throws if the view is not of the field's type. The layout must therefore hold
    // all twelve views with matching types.
    view = finder.findRequiredView(source, R.id.allattamento_layout, "field 'mAllattamentoLayout'");
    target.mAllattamentoLayout = finder.castView(view, R.id.allattamento_layout, "field 'mAllattamentoLayout'");
    view = finder.findRequiredView(source, R.id.stage_layout, "field 'mStageLayout'");
    target.mStageLayout = finder.castView(view, R.id.stage_layout, "field 'mStageLayout'");
    view = finder.findRequiredView(source, R.id.allattmento_title_text, "field 'mAllattamentoTitleText'");
    target.mAllattamentoTitleText = finder.castView(view, R.id.allattmento_title_text, "field 'mAllattamentoTitleText'");
    view = finder.findRequiredView(source, R.id.allattamento_image, "field 'mAllattamentoImage'");
    target.mAllattamentoImage = finder.castView(view, R.id.allattamento_image, "field 'mAllattamentoImage'");
    view = finder.findRequiredView(source, R.id.allattmento_name_text, "field 'mAllattamentoNameText'");
    target.mAllattamentoNameText = finder.castView(view, R.id.allattmento_name_text, "field 'mAllattamentoNameText'");
    view = finder.findRequiredView(source, R.id.modifica_allattamento_button, "field 'mAllattamentoButton' and method 'onModificaPressed'");
    target.mAllattamentoButton = finder.castView(view, R.id.modifica_allattamento_button, "field 'mAllattamentoButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to Button for the method's first parameter. The name
        // and index arguments only feed the error message if that cast fails.
        target.onModificaPressed(finder.<Button>castParam(p0, "doClick", 0, "onModificaPressed", 0));
      }
    });
    // The stage panel mirrors the nursing panel: a title, an image, a name and an edit button
    // bound to the same handler.
    view = finder.findRequiredView(source, R.id.stage_title_text, "field 'mStageTitleText'");
    target.mStageTitleText = finder.castView(view, R.id.stage_title_text, "field 'mStageTitleText'");
    view = finder.findRequiredView(source, R.id.stage_image, "field 'mStageImage'");
    target.mStageImage = finder.castView(view, R.id.stage_image, "field 'mStageImage'");
    view = finder.findRequiredView(source, R.id.stage_name_text, "field 'mStageNameText'");
    target.mStageNameText = finder.castView(view, R.id.stage_name_text, "field 'mStageNameText'");
    view = finder.findRequiredView(source, R.id.modifica_stage_button, "field 'mStageButton' and method 'onModificaPressed'");
    target.mStageButton = finder.castView(view, R.id.modifica_stage_button, "field 'mStageButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onModificaPressed(finder.<Button>castParam(p0, "doClick", 0, "onModificaPressed", 0));
      }
    });
    // The click sends the terms update; the menu activity starts once it is saved.
    view = finder.findRequiredView(source, R.id.crea_menu_button, "field 'mCreaMenuButton' and method 'onCreaMenuPressed'");
    target.mCreaMenuButton = finder.castView(view, R.id.crea_menu_button, "field 'mCreaMenuButton'");
    // The debouncing listener ignores a click that follows another too quickly, so one tap does
    // not send the update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCreaMenuPressed();
      }
    });
    // The spinner gets no listener; the fragment only toggles its visibility.
    view = finder.findRequiredView(source, R.id.progress_spinner, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_spinner, "field 'mProgressBar'");
  }

  /**
   * Once this runs, fragment methods that touch these fields, such as showProgressBar or
   * onCompleteAPICall, must not be called, because every field read would return null.
   */
  @Override public void unbind(T target) {
    target.mAllattamentoLayout = null;
    target.mStageLayout = null;
    target.mAllattamentoTitleText = null;
    target.mAllattamentoImage = null;
    target.mAllattamentoNameText = null;
    target.mAllattamentoButton = null;
    target.mStageTitleText = null;
    target.mStageImage = null;
    target.mStageNameText = null;
    target.mStageButton = null;
    target.mCreaMenuButton = null;
    target.mProgressBar = null;
  }
}
