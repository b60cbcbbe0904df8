/*
 * Binds the activity_nl2 layout to typed final fields. The layout is a ScrollView form of text
 * inputs, dropdown text fields, an ear radio group, a calculate button and a result text. inflate
 * builds the tree, bind resolves all twenty-nine required children by id, and the private
 * constructor stores them in the order bind passes them. The binding only holds references:
 * reading input, reacting to btnCalculate and writing tvResult are left to whoever owns the
 * instance. Any missing child makes bind throw, so every field is non-null once construction
 * succeeds.
 */
package com.tellerex.skyworthsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public final class ActivityNl2Binding implements ViewBinding {
    /**
     * The root is a ScrollView, which accepts a single direct child, so all bound views sit
     * somewhere beneath that child. getRoot hands this ScrollView to the caller as the view to
     * display.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnCalculate;
    /**
     * The nine etAc fields are separate TextInputEditText inputs. Their declaration, constructor
     * and bind order follows the id text (1000, 1500, 2000, 250, ...), not numeric value, so find
     * each one by name rather than assuming a numeric sequence.
     */
    @NonNull
    public final TextInputEditText etAc1000;
    @NonNull
    public final TextInputEditText etAc1500;
    @NonNull
    public final TextInputEditText etAc2000;
    @NonNull
    public final TextInputEditText etAc250;
    @NonNull
    public final TextInputEditText etAc3000;
    @NonNull
    public final TextInputEditText etAc4000;
    @NonNull
    public final TextInputEditText etAc500;
    @NonNull
    public final TextInputEditText etAc6000;
    @NonNull
    public final TextInputEditText etAc8000;
    @NonNull
    public final TextInputEditText etAge;
    @NonNull
    public final TextInputEditText etBirthday;
    @NonNull
    public final TextInputEditText etChannels;
    @NonNull
    public final TextInputEditText etWbct;
    /**
     * rbLeftEar, rbRightEar and rgEar are bound as three independent references. The binding
     * itself does no handling of which button is checked.
     */
    @NonNull
    public final RadioButton rbLeftEar;
    @NonNull
    public final RadioButton rbRightEar;
    @NonNull
    public final RadioGroup rgEar;
    /**
     * Despite the spinner prefix, these ten fields are AutoCompleteTextView. Their value is read
     * and set through the text view API (getText, setText, setAdapter), not through Spinner's
     * selection methods.
     */
    @NonNull
    public final AutoCompleteTextView spinnerBandwidth;
    @NonNull
    public final AutoCompleteTextView spinnerCompSpeed;
    @NonNull
    public final AutoCompleteTextView spinnerDevice;
    @NonNull
    public final AutoCompleteTextView spinnerDirection;
    @NonNull
    public final AutoCompleteTextView spinnerGender;
    @NonNull
    public final AutoCompleteTextView spinnerHaType;
    @NonNull
    public final AutoCompleteTextView spinnerLimiting;
    @NonNull
    public final AutoCompleteTextView spinnerMic;
    @NonNull
    public final AutoCompleteTextView spinnerOutputType;
    @NonNull
    public final AutoCompleteTextView spinnerSelection;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvResult;

    /**
     * Twenty-nine views arrive by position, thirteen of them of type TextInputEditText and ten of
     * type AutoCompleteTextView. A reordered argument still compiles but binds the wrong view, so
     * keep this list, the assignments below and the call in bind aligned.
     */
    private ActivityNl2Binding(@NonNull ScrollView rootView, @NonNull Button btnCalculate,
                               @NonNull TextInputEditText etAc1000, @NonNull TextInputEditText etAc1500,
                               @NonNull TextInputEditText etAc2000, @NonNull TextInputEditText etAc250,
                               @NonNull TextInputEditText etAc3000, @NonNull TextInputEditText etAc4000,
                               @NonNull TextInputEditText etAc500, @NonNull TextInputEditText etAc6000,
                               @NonNull TextInputEditText etAc8000, @NonNull TextInputEditText etAge,
                               @NonNull TextInputEditText etBirthday, @NonNull TextInputEditText etChannels,
                               @NonNull TextInputEditText etWbct, @NonNull RadioButton rbLeftEar,
                               @NonNull RadioButton rbRightEar, @NonNull RadioGroup rgEar,
                               @NonNull AutoCompleteTextView spinnerBandwidth,
                               @NonNull AutoCompleteTextView spinnerCompSpeed,
                               @NonNull AutoCompleteTextView spinnerDevice,
                               @NonNull AutoCompleteTextView spinnerDirection,
                               @NonNull AutoCompleteTextView spinnerGender,
                               @NonNull AutoCompleteTextView spinnerHaType,
                               @NonNull AutoCompleteTextView spinnerLimiting,
                               @NonNull AutoCompleteTextView spinnerMic,
                               @NonNull AutoCompleteTextView spinnerOutputType,
                               @NonNull AutoCompleteTextView spinnerSelection, @NonNull TitleBar titleBar,
                               @NonNull TextView tvResult) {
        this.rootView = rootView;
        this.btnCalculate = btnCalculate;
        this.etAc1000 = etAc1000;
        this.etAc1500 = etAc1500;
        this.etAc2000 = etAc2000;
        this.etAc250 = etAc250;
        this.etAc3000 = etAc3000;
        this.etAc4000 = etAc4000;
        this.etAc500 = etAc500;
        this.etAc6000 = etAc6000;
        this.etAc8000 = etAc8000;
        this.etAge = etAge;
        this.etBirthday = etBirthday;
        this.etChannels = etChannels;
        this.etWbct = etWbct;
        this.rbLeftEar = rbLeftEar;
        this.rbRightEar = rbRightEar;
        this.rgEar = rgEar;
        this.spinnerBandwidth = spinnerBandwidth;
        this.spinnerCompSpeed = spinnerCompSpeed;
        this.spinnerDevice = spinnerDevice;
        this.spinnerDirection = spinnerDirection;
        this.spinnerGender = spinnerGender;
        this.spinnerHaType = spinnerHaType;
        this.spinnerLimiting = spinnerLimiting;
        this.spinnerMic = spinnerMic;
        this.spinnerOutputType = spinnerOutputType;
        this.spinnerSelection = spinnerSelection;
        this.titleBar = titleBar;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNl2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNl2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflation never attaches the view, even with a parent. parent only supplies layout
        // params here, and it is added below solely when attachToParent is true, which then needs
        // a non-null parent to avoid a NullPointerException.
        View root = inflater.inflate(R.layout.activity_nl2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNl2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every step stores the id it is about to look up, so the break that leaves this block
        // carries the failing id to the error code below. Views are checked strictly in this
        // order, and the first absent one stops the scan.
        missingId: {
            id = R.id.btn_calculate;
            Button btnCalculate = ViewBindings.findChildViewById(rootView, id);
            if (btnCalculate == null) {
                break missingId;
            }

            id = R.id.et_ac1000;
            TextInputEditText etAc1000 = ViewBindings.findChildViewById(rootView, id);
            if (etAc1000 == null) {
                break missingId;
            }

            id = R.id.et_ac1500;
            TextInputEditText etAc1500 = ViewBindings.findChildViewById(rootView, id);
            if (etAc1500 == null) {
                break missingId;
            }

            id = R.id.et_ac2000;
            TextInputEditText etAc2000 = ViewBindings.findChildViewById(rootView, id);
            if (etAc2000 == null) {
                break missingId;
            }

            // et_ac250 is looked up after et_ac2000, following id text order. If both et_ac250 and
            // et_ac500 are absent, the error names et_ac250 because it is checked first.
            id = R.id.et_ac250;
            TextInputEditText etAc250 = ViewBindings.findChildViewById(rootView, id);
            if (etAc250 == null) {
                break missingId;
            }

            id = R.id.et_ac3000;
            TextInputEditText etAc3000 = ViewBindings.findChildViewById(rootView, id);
            if (etAc3000 == null) {
                break missingId;
            }

            id = R.id.et_ac4000;
            TextInputEditText etAc4000 = ViewBindings.findChildViewById(rootView, id);
            if (etAc4000 == null) {
                break missingId;
            }

            id = R.id.et_ac500;
            TextInputEditText etAc500 = ViewBindings.findChildViewById(rootView, id);
            if (etAc500 == null) {
                break missingId;
            }

            id = R.id.et_ac6000;
            TextInputEditText etAc6000 = ViewBindings.findChildViewById(rootView, id);
            if (etAc6000 == null) {
                break missingId;
            }

            id = R.id.et_ac8000;
            TextInputEditText etAc8000 = ViewBindings.findChildViewById(rootView, id);
            if (etAc8000 == null) {
                break missingId;
            }

            id = R.id.et_age;
            TextInputEditText etAge = ViewBindings.findChildViewById(rootView, id);
            if (etAge == null) {
                break missingId;
            }

            id = R.id.et_birthday;
            TextInputEditText etBirthday = ViewBindings.findChildViewById(rootView, id);
            if (etBirthday == null) {
                break missingId;
            }

            id = R.id.et_channels;
            TextInputEditText etChannels = ViewBindings.findChildViewById(rootView, id);
            if (etChannels == null) {
                break missingId;
            }

            id = R.id.et_wbct;
            TextInputEditText etWbct = ViewBindings.findChildViewById(rootView, id);
            if (etWbct == null) {
                break missingId;
            }

            id = R.id.rb_left_ear;
            RadioButton rbLeftEar = ViewBindings.findChildViewById(rootView, id);
            if (rbLeftEar == null) {
                break missingId;
            }

            id = R.id.rb_right_ear;
            RadioButton rbRightEar = ViewBindings.findChildViewById(rootView, id);
            if (rbRightEar == null) {
                break missingId;
            }

            // rg_ear is checked after its two buttons, so a layout missing both a button and the
            // group reports the button.
            id = R.id.rg_ear;
            RadioGroup rgEar = ViewBindings.findChildViewById(rootView, id);
            if (rgEar == null) {
                break missingId;
            }

            // The ten AutoCompleteTextView lookups run in id text order from spinner_bandwidth to
            // spinner_selection. A missing one among them is reported only if every input above
            // was found.
            id = R.id.spinner_bandwidth;
            AutoCompleteTextView spinnerBandwidth = ViewBindings.findChildViewById(rootView, id);
            if (spinnerBandwidth == null) {
                break missingId;
            }

            id = R.id.spinner_comp_speed;
            AutoCompleteTextView spinnerCompSpeed = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCompSpeed == null) {
                break missingId;
            }

            id = R.id.spinner_device;
            AutoCompleteTextView spinnerDevice = ViewBindings.findChildViewById(rootView, id);
            if (spinnerDevice == null) {
                break missingId;
            }

            id = R.id.spinner_direction;
            AutoCompleteTextView spinnerDirection = ViewBindings.findChildViewById(rootView, id);
            if (spinnerDirection == null) {
                break missingId;
            }

            id = R.id.spinner_gender;
            AutoCompleteTextView spinnerGender = ViewBindings.findChildViewById(rootView, id);
            if (spinnerGender == null) {
                break missingId;
            }

            id = R.id.spinner_ha_type;
            AutoCompleteTextView spinnerHaType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerHaType == null) {
                break missingId;
            }

            id = R.id.spinner_limiting;
            AutoCompleteTextView spinnerLimiting = ViewBindings.findChildViewById(rootView, id);
            if (spinnerLimiting == null) {
                break missingId;
            }

            id = R.id.spinner_mic;
            AutoCompleteTextView spinnerMic = ViewBindings.findChildViewById(rootView, id);
            if (spinnerMic == null) {
                break missingId;
            }

            id = R.id.spinner_output_type;
            AutoCompleteTextView spinnerOutputType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerOutputType == null) {
                break missingId;
            }

            id = R.id.spinner_selection;
            AutoCompleteTextView spinnerSelection = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSelection == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // tv_result is the last lookup, so a missing result view is reported only when every
            // other view, including title_bar, was found.
            id = R.id.tv_result;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            // Reached only after all twenty-nine lookups succeed. The cast to ScrollView is not
            // covered by those checks and throws ClassCastException if the layout's root is
            // another type.
            return new ActivityNl2Binding((ScrollView) rootView, btnCalculate, etAc1000, etAc1500, etAc2000,
                    etAc250, etAc3000, etAc4000, etAc500, etAc6000, etAc8000, etAge, etBirthday, etChannels, etWbct,
                    rbLeftEar, rbRightEar, rgEar, spinnerBandwidth, spinnerCompSpeed, spinnerDevice, spinnerDirection,
                    spinnerGender, spinnerHaType, spinnerLimiting, spinnerMic, spinnerOutputType, spinnerSelection,
                    titleBar, tvResult);
        }
        // Example: if only tv_result is missing, the previous twenty-eight lookups pass and id
        // holds R.id.tv_result. getResourceName turns it into the full name, such as
        // <package>:id/tv_result, which ends the NullPointerException message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
