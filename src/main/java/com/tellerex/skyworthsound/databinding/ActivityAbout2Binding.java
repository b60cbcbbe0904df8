/*
 * Holds typed references to the views of the activity_about2 layout. inflate builds the layout,
 * optionally adds it to a parent and calls bind. bind looks up each child id in order and throws a
 * NullPointerException naming the first one it cannot find. The private constructor is reached
 * only from bind, so every field is set, and rlRoot and getRoot give the same RelativeLayout.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

public final class ActivityAbout2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llUserAgreement;

  /**
   * Refers to the root itself, the same object that getRoot returns, not to a child of it.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvContactUs;

  /**
   * This field is a custom bold text view class, so the view under tv_version has to be of that
   * class.
   */
  @NonNull
  public final HarmonyOSBoldView tvVersion;

  @NonNull
  public final TextView tvVisitOfficialWebsite;

  /**
   * Only bind calls this constructor, passing views it has already checked for null.
   */
  private ActivityAbout2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTest,
      @NonNull LinearLayout ll1, @NonNull LinearLayout llPrivacyPolicy,
      @NonNull LinearLayout llUserAgreement, @NonNull RelativeLayout rlRoot,
      @NonNull TitleBar titleBar, @NonNull TextView tvContactUs,
      @NonNull HarmonyOSBoldView tvVersion, @NonNull TextView tvVisitOfficialWebsite) {
    this.rootView = rootView;
    this.ivTest = ivTest;
    this.ll1 = ll1;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llUserAgreement = llUserAgreement;
    this.rlRoot = rlRoot;
    this.titleBar = titleBar;
    this.tvContactUs = tvContactUs;
    this.tvVersion = tvVersion;
    this.tvVisitOfficialWebsite = tvVisitOfficialWebsite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbout2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the result. Asking to attach with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_about2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbout2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A lookup that returns null breaks out here, leaving id set to the missing view's id for the
    // message below.
    missingId: {
      id = R.id.iv_test;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_privacyPolicy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_userAgreement;
      LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      // rlRoot needs no lookup because it is the root view, and the child search would not return
      // the root itself, so it is cast directly.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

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

      id = R.id.tv_version;
      HarmonyOSBoldView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_visitOfficialWebsite;
      TextView tvVisitOfficialWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitOfficialWebsite == null) {
        break missingId;
      }

      // Reached only after all eight child lookups succeed. rootView is passed twice, once as the
      // root and once as rlRoot.
      return new ActivityAbout2Binding((RelativeLayout) rootView, ivTest, ll1, llPrivacyPolicy,
          llUserAgreement, rlRoot, titleBar, tvContactUs, tvVersion, tvVisitOfficialWebsite);
    }
    // Turns the id into its resource name, so the exception names the missing view, for example
    // its ll_privacyPolicy entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
