/*
 * Holds typed references to the contact field, the multi-line content field and the submit button
 * of the feedback layout. inflate creates the layout, attaches it only when asked, then passes it
 * to bind. bind looks each required view up by id in a fixed order and either returns a binding
 * with every field set or throws, naming the first id it could not find. The root must be a
 * LinearLayout, because bind casts it to that type.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.valletor.watermarkcamera.R;

/**
 * Binding for fragment_feedback: contact field, multi-line content field and submit button.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * The layout root as a LinearLayout; getRoot returns it so callers can attach or display the
   * whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContacts;

  @NonNull
  public final MultiLineEditText etFeedbackContent;

  @NonNull
  public final Button feedbackSubmit;

  private FragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContacts,
      @NonNull MultiLineEditText etFeedbackContent, @NonNull Button feedbackSubmit) {
    this.rootView = rootView;
    this.etContacts = etContacts;
    this.etFeedbackContent = etFeedbackContent;
    this.feedbackSubmit = feedbackSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always done without attaching, so the binding itself decides whether to add the
    // view. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id still set to the view that was missing, so the
    // error below names that exact view rather than a generic failure.
    missingId: {
      id = R.id.et_contacts;
      EditText etContacts = ViewBindings.findChildViewById(rootView, id);
      if (etContacts == null) {
        break missingId;
      }

      id = R.id.et_feedback_content;
      MultiLineEditText etFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_submit;
      Button feedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmit == null) {
        break missingId;
      }

      return new FragmentFeedbackBinding((LinearLayout) rootView, etContacts, etFeedbackContent,
          feedbackSubmit);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message, for example ending in id/et_contacts when the contact field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding guarantees that every public field is
    // non-null whenever bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
