/*
 * Binds the seven labels of a DiaryGuide2Fragment: an opening label followed by title and
 * description pairs for gravidanza, nascita and word, each found by id under source and stored in
 * the field of the same name. unbind sets all seven fields to null, after which the fragment must
 * not use them until the next bind.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.R;

public class DiaryGuide2Fragment$$ViewBinder<T extends DiaryGuide2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if its id is missing from the layout, so
    // bind stops at the first absent view and the later fields stay unassigned.
    view = finder.findRequiredView(source, R.id.inizia_text, "field 'mIniziaText'");
    target.mIniziaText = finder.castView(view, R.id.inizia_text, "field 'mIniziaText'");
    view = finder.findRequiredView(source, R.id.gravidanza_title_text, "field 'mGravidanzaTitleText'");
    target.mGravidanzaTitleText = finder.castView(view, R.id.gravidanza_title_text, "field 'mGravidanzaTitleText'");
    view = finder.findRequiredView(source, R.id.gravidanza_descr_text, "field 'mGravidanzaDescrText'");
    target.mGravidanzaDescrText = finder.castView(view, R.id.gravidanza_descr_text, "field 'mGravidanzaDescrText'");
    view = finder.findRequiredView(source, R.id.nascita_title_text, "field 'mNascitaTitleText'");
    target.mNascitaTitleText = finder.castView(view, R.id.nascita_title_text, "field 'mNascitaTitleText'");
    view = finder.findRequiredView(source, R.id.nascita_descr_text, "field 'mNascitaDescrText'");
    target.mNascitaDescrText = finder.castView(view, R.id.nascita_descr_text, "field 'mNascitaDescrText'");
    view = finder.findRequiredView(source, R.id.word_title_text, "field 'mWordTitleText'");
    target.mWordTitleText = finder.castView(view, R.id.word_title_text, "field 'mWordTitleText'");
    view = finder.findRequiredView(source, R.id.word_descr_text, "field 'mWordDescrText'");
    target.mWordDescrText = finder.castView(view, R.id.word_descr_text, "field 'mWordDescrText'");
  }

  /**
   * Only the field references are cleared; the views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.mIniziaText = null;
    target.mGravidanzaTitleText = null;
    target.mGravidanzaDescrText = null;
    target.mNascitaTitleText = null;
    target.mNascitaDescrText = null;
    target.mWordTitleText = null;
    target.mWordDescrText = null;
  }
}
