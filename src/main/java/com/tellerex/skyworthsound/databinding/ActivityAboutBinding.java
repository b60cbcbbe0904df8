/*
 * Holds typed references to the views of the about layout, whose root is a RelativeLayout. inflate
 * builds the view tree and hands it to bind, which looks up each required child by id. bind either
 * returns a binding with every field set or throws, naming the first id it could not find. The
 * fields are final and set once in the private constructor, so a binding can only come from bind.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVisitOfficialWebsite;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTest,
      @NonNull TitleBar titleBar, @NonNull TextView tvContactUs, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvUserAgreement, @NonNull TextView tvVisitOfficialWebsite) {
    this.rootView = rootView;
    this.ivTest = ivTest;
    this.titleBar = titleBar;
    this.tvContactUs = tvContactUs;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVisitOfficialWebsite = tvVisitOfficialWebsite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives this layout's own root; a non-null
    // parent still supplies layout params. When attachToParent is true the root is added by hand,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in the order listed here, so if both iv_test and tv_contactUs are absent
    // the error names iv_test.
    missingId: {
      id = R.id.iv_test;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_contactUs;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_privacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_userAgreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_visitOfficialWebsite;
      TextView tvVisitOfficialWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitOfficialWebsite == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type throws a ClassCastException
      // here instead of the missing-view error.
      return new ActivityAboutBinding((RelativeLayout) rootView, ivTest, titleBar, tvContactUs,
          tvPrivacyPolicy, tvUserAgreement, tvVisitOfficialWebsite);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
